/*
 * Shows the introduction page of an offline exam and acts as the view half of
 * OfflineExamIntroContract. On creation it binds all widgets, then hooks pull-to-refresh, then
 * builds the presenter with the gateway service and the exam detail restored from fragment state,
 * and starts it. The presenter pushes data back through refreshView, which fills the score ring,
 * time, place, pass standard, description and attachments. It also pushes the show and hide calls
 * that attach payment, VIP and enrollment child fragments on demand. Bus events can trigger
 * reloads, and pay widgets get this fragment's hash code so that their replies can be routed back
 * here.
 */
package com.nd.ele.android.exp.period.vp.offline.prepare.intro;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.utils.EnrollUtils;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.utils.PayUtils;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.RingProgressBar;
import com.nd.ele.android.exp.common.widget.SwipeRefreshLayoutPlus;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.data.model.period.OfflineExamDetail;
import com.nd.ele.android.exp.data.model.period.OfflineExamUser;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseFragment;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.velsavan.android.rt.RichTextView;

import java.util.List;

/**
 * 线下考试
 */
public class OfflineExamIntroFragment extends PeriodBaseFragment implements OfflineExamIntroContract.View {

    private static final String TAG = OfflineExamIntroFragment.class.getName();

    /**
     * Restore key under which the exam detail is read back into mOfflineExamDetail.
     */
    public static final String OFFLINE_EXAM_DETAIL = "offline_exam_detail";

    private SwipeRefreshLayoutPlus mSrlIntro;
    private RelativeLayout mRlScore;
    private RingProgressBar mRpbResult;
    private TextView mTvBestResultValue;
    private View mVScoreDividerBottom;
    private FrameLayout mFlDiscountInfoContainer;
    private FrameLayout mFlPriceContainer;
    private TextView mTvFree;
    private FrameLayout mFlPrice;
    private FrameLayout mFlDiscountAndVipContainer;
    private FrameLayout mFlEnrollInfoContainer;
    private LinearLayout mLlPlace;
    private TextView mTvPlace;
    private TextView mTvPassStandard;
    private TextView mTvFieldTime;
    private LinearLayout mLlDesc;
    private RichTextView mTvDesc;

    private LinearLayout mLlAttachment;
    private LinearLayout mLlAttachmentContainer;
    private LoadingAndTipView mLoadingAndTipView;
    private View mVPayInfoDivider;
    private View mVEnrollInfoDivider;

    /**
     * Starts as the detail restored from fragment state and is replaced by each non-null
     * refreshView. Its id is what the payment and enrollment child fragments are created for.
     */
    @Restore(OFFLINE_EXAM_DETAIL)
    private OfflineExamDetail mOfflineExamDetail;

    private OfflineExamIntroContract.Presenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ped_fragment_offline_intro;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // Views are bound before the refresh listener and the presenter are set up, so any view
        // callback that start() makes finds its widgets ready.
        initViews();
        initEvents();
        initPresenter();
    }

    private void initViews() {
        mSrlIntro = (SwipeRefreshLayoutPlus) findView(R.id.srl_intro);
        mRlScore = (RelativeLayout) findView(R.id.rl_score);
        mRpbResult = (RingProgressBar) findView(R.id.rpb_result);
        mTvBestResultValue = (TextView) findView(R.id.tv_best_result_value);
        mVScoreDividerBottom = (View) findView(R.id.v_score_divider_bottom);
        mFlDiscountInfoContainer = (FrameLayout) findView(R.id.fl_discount_info_container);
        mFlPriceContainer = (FrameLayout) findView(R.id.fl_price_container);
        mTvFree = (TextView) findView(R.id.tv_free);
        mFlPrice = (FrameLayout) findView(R.id.fl_price);
        mFlDiscountAndVipContainer = (FrameLayout) findView(R.id.fl_discount_and_vip_container);
        mVPayInfoDivider = (View) findView(R.id.v_pay_info_divider);
        mFlEnrollInfoContainer = (FrameLayout) findView(R.id.fl_enroll_info_container);
        mVEnrollInfoDivider = (View) findView(R.id.v_enroll_divider);
        mLlPlace = (LinearLayout) findView(R.id.ll_place);
        mTvPlace = (TextView) findView(R.id.tv_place);
        mTvPassStandard = (TextView) findView(R.id.tv_pass_standard);
        mTvFieldTime = (TextView) findView(R.id.tv_field_time);
        mLlDesc = (LinearLayout) findView(R.id.ll_desc);
        mTvDesc = (RichTextView) findView(R.id.tv_desc);
        mLlAttachment = (LinearLayout) findView(R.id.ll_attachment);
        mLlAttachmentContainer = (LinearLayout) findView(R.id.ll_attachment_container);
        mLoadingAndTipView = (LoadingAndTipView) findView(R.id.view_loading_and_tip);

        mSrlIntro.setColorSchemeResources(R.color.ele_exp_color14, R.color.ele_exp_color17);

    }

    private void initEvents() {
        mSrlIntro.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // mPresenter is assigned only after this listener is set, but the listener can
                // fire only on a user swipe, after afterCreate has finished.
                mPresenter.requestData();
            }
        });
    }

    private void initPresenter() {
        // The restored detail seeds the presenter, so it has the exam to request before any
        // network reply arrives.
        mPresenter = new OfflineExamIntroPresenter(getContext(), this,
                getDataLayer().getOfflineExamGatewayService(), mOfflineExamDetail);
        mPresenter.start();
    }

    @Override
    public void setLoadingIndicator(boolean active) {

        if (active) {
            mLoadingAndTipView.showLoadingView();
        } else {
            mLoadingAndTipView.dismissLoadingView();
        }
    }

    @Override
    public void showErrorIndicator(Throwable throwable) {

        // Retry brings back the full loading view before it reloads, so the failure tip is
        // replaced right away.
        mLoadingAndTipView.showFail(throwable, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                if (mPresenter != null) {
                    setLoadingIndicator(true);
                    mPresenter.requestData();
                }
            }
        });
    }

    @Override
    public void showToast(String msg) {
        showMessage(msg);
    }

    @Override
    public void refreshView(OfflineExamDetail examDetail) {
        // A null detail is only logged, and whatever the page last showed stays as it is.
        if (examDetail == null) {
            ExpLog.e(TAG, "examDetail is null!");
        } else {
            // Kept so that later child-fragment creation uses the id of the newest detail.
            mOfflineExamDetail = examDetail;
            setScore(examDetail);
            setTime(examDetail);
            setPlace(examDetail);
            setPassStandard(examDetail);
            setDesc(examDetail);
            setAttachment(examDetail);
        }
    }

    private void setScore(OfflineExamDetail examDetail) {
        // Hidden first so that a score from an earlier refresh never stays on screen when one of
        // the early returns below is taken.
        mRlScore.setVisibility(View.GONE);
        mVScoreDividerBottom.setVisibility(View.GONE);
        if (!examDetail.isShowScore()) {
            return;
        }

        OfflineExamUser examUser = examDetail.getExamUser();
        if (examUser == null) {
            return;
        }

        Float score = examUser.getScore();
        if (score == null) {
            return;
        }

        int scoreColor;
        Boolean isPass = examUser.getPassed();
        // A null passed flag counts as not passed and gets the same color as a fail.
        if (isPass != null && isPass) {
            scoreColor = R.color.ele_exp_color20;
        } else {
            scoreColor = R.color.ele_exp_color13;
        }

        mRlScore.setVisibility(View.VISIBLE);
        mVScoreDividerBottom.setVisibility(View.VISIBLE);

        // The label shows the raw score, before the clamp below, so a score above the total still
        // appears as received.
        String value = NumberUtil.decimalFormatScore(score, 1);
        mTvBestResultValue.setText(value);
        mTvBestResultValue.setContentDescription(getString(R.string.ele_exp_ped_current_score) + value);

        // Clamped so the ring never goes past full. For example, 110 out of 100 becomes 100%, and
        // 45.5 out of 60 gives 75.83, which the int cast cuts to 75.
        if (score > examDetail.getTotalScore()) {
            score = examDetail.getTotalScore();
        }
        int percent = (int) (score / examDetail.getTotalScore() * 100);
        mTvBestResultValue.setTextColor(getResources().getColor(scoreColor));
        mRpbResult.setFgColor(scoreColor);
        mRpbResult.setPerCent(percent);
    }

    private void setTime(OfflineExamDetail examDetail) {
        // Guards against the field being unbound, in the same way as the other setters.
        if (mTvFieldTime == null) {
            return;
        }

        // Start and end are both formatted by the same TimeUtils call and placed into one
        // date-range string.
        String startTime = TimeUtils.getIsoChinaTime(examDetail.getStartTime());
        String endTime = TimeUtils.getIsoChinaTime(examDetail.getEndTime());
        mTvFieldTime.setText(getString(R.string.ele_exp_ped_date_to_date, startTime, endTime));
    }

    private void setPlace(OfflineExamDetail examDetail) {
        if (mTvPlace == null) {
            return;
        }

        // The whole place row is hidden when the location is empty, even if a detail location
        // exists.
        if (TextUtils.isEmpty(examDetail.getLocation())) {
            mLlPlace.setVisibility(View.GONE);
        } else {
            mLlPlace.setVisibility(View.VISIBLE);
            // The detail location is appended only when present.
            mTvPlace.setText(examDetail.getLocation() + (TextUtils.isEmpty(examDetail.getDetailLocation())
                    ? "" : " " + examDetail.getDetailLocation()));
        }
    }

    private void setPassStandard(OfflineExamDetail examDetail) {
        if (mTvPassStandard == null) {
            return;
        }

        // The total score is the first format argument and the pass score the second, each
        // formatted with the same precision argument.
        mTvPassStandard.setText(getString(R.string.ele_exp_ped_offline_full_pass_score,
                NumberUtil.decimalFormatScore(examDetail.getTotalScore(), 2),
                NumberUtil.decimalFormatScore(examDetail.getPassScore(), 2)));
    }

    private void setDesc(OfflineExamDetail examDetail) {
        if (mLlDesc == null || mTvDesc == null) {
            return;
        }

        String desc = examDetail.getDescription();
        if (TextUtils.isEmpty(desc)) {
            mLlDesc.setVisibility(View.GONE);
        } else {
            mLlDesc.setVisibility(View.VISIBLE);
            // The description is rendered as HTML rather than as plain text.
            mTvDesc.setHtmlFromString(desc);
        }
    }

    private void setAttachment(OfflineExamDetail examDetail) {
        List<OfflineExamDetail.Attachment> attachments = examDetail.getAttachments();
        if (attachments == null || attachments.isEmpty()) {
            mLlAttachment.setVisibility(View.GONE);
            return;
        }

        mLlAttachment.setVisibility(View.VISIBLE);
        // The old rows are cleared so that repeated refreshes do not pile up duplicate attachment
        // entries.
        mLlAttachmentContainer.removeAllViews();

        for (OfflineExamDetail.Attachment attachment: attachments) {
            // Each attachment inflates its own row from the item layout.
            View view = getLayoutInflater().inflate(R.layout.ele_exp_ped_item_attachment, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_attachment_name);
            SpannableString msp = new SpannableString(attachment.getName());
            // The underline covers the full name, from index 0 to its length.
            msp.setSpan(new UnderlineSpan(), 0, msp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(msp);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping an attachment only shows a tip message and opens nothing.
                    showMessage(R.string.ele_exp_ped_attachment_click_tip);
                }
            });

            mLlAttachmentContainer.addView(view);
        }
    }

    @Override
    public void setRefreshing(boolean active) {

        // This drives the swipe spinner, which is separate from the full-screen loading view in
        // setLoadingIndicator.
        mSrlIntro.setRefreshing(active);
    }

    @Override
    public void showDiscountInfoView(boolean isShow) {
        Activity activity = getActivity();
        // Child fragment transactions need an attached fragment, so nothing happens while it is
        // detached.
        if (activity == null) {
            return;
        }
        if (mFlDiscountInfoContainer == null) {
            return;
        }
        if (isShow) {
            mFlDiscountInfoContainer.setVisibility(View.VISIBLE);
        } else {
            mFlDiscountInfoContainer.setVisibility(View.GONE);
            // Hiding returns early, so no discount fragment is created for a hidden container.
            return;
        }
        // The child count acts as an only-once check: the discount fragment is added the first
        // time the section is shown and reused after that.
        if (mFlDiscountInfoContainer.getChildCount() <= 0) {
            // hashCode() goes to the pay widget so that its later events can be matched in
            // onPayInfoEvent.
            Fragment discountInfoFragment = PayUtils.getDiscountInfoFragment(getActivity(), mOfflineExamDetail.getId(), hashCode());
            if (discountInfoFragment != null) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.fl_discount_info_container, discountInfoFragment);
                transaction.commit();
            }
        }
    }

    @Override
    public void showPriceInfoView(boolean isShow) {
        if (mFlPriceContainer == null) {
            return;
        }
        if (isShow) {
            mFlPriceContainer.setVisibility(View.VISIBLE);
        } else {
            mFlPriceContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPriceType(boolean isFree) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (mTvFree == null || mFlPrice == null) {
            return;
        }
        // Free exams show the free label and hide the price container. Paid exams do the reverse
        // and create the price fragment lazily.
        if (isFree) {
            mTvFree.setVisibility(View.VISIBLE);
            mFlPrice.setVisibility(View.GONE);
        } else {
            // The price-and-VIP fragment is created once and then kept across later calls.
            if (mFlPrice.getChildCount() <= 0) {
                Fragment fragment = PayUtils.getPriceAndVIPInfoFragment(getActivity(), mOfflineExamDetail.getId(), hashCode());
                if (fragment != null) {
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.replace(R.id.fl_price, fragment);
                    transaction.commit();
                }
            }
            mTvFree.setVisibility(View.GONE);
            mFlPrice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showVipInfoView(boolean isShow) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (mFlDiscountAndVipContainer == null) {
            return;
        }
        if (isShow) {
            // As with the other sections, the discount-and-VIP fragment is created only when the
            // container has no children yet.
            if (mFlDiscountAndVipContainer.getChildCount() <= 0) {
                Fragment discountInfoFragment = PayUtils.getDiscountAndOpenVipFragment(getActivity(), mOfflineExamDetail.getId(), hashCode());
                if (discountInfoFragment != null) {
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.replace(R.id.fl_discount_and_vip_container, discountInfoFragment);
                    transaction.commit();
                }
            }
            mFlDiscountAndVipContainer.setVisibility(View.VISIBLE);
        } else {
            mFlDiscountAndVipContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPayinfoDivider(boolean isShow) {
        if (mVPayInfoDivider == null) {
            return;
        }
        if (isShow) {
            mVPayInfoDivider.setVisibility(View.VISIBLE);
        } else {
            mVPayInfoDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEnrollInfoView(boolean isShow) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (mFlEnrollInfoContainer == null) {
            return;
        }
        // The enrollment divider is always shown and hidden together with the enrollment
        // container.
        if (isShow) {
            if (mFlEnrollInfoContainer.getChildCount() <= 0) {
                // This goes through EnrollUtils rather than PayUtils, but it is tagged with the
                // same hash code for event routing.
                Fragment discountInfoFragment = EnrollUtils.getEnrollInfoFragment(activity, mOfflineExamDetail.getId(), hashCode());
                if (discountInfoFragment != null) {
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.replace(R.id.fl_enroll_info_container, discountInfoFragment);
                    transaction.commit();
                }
            }
            mFlEnrollInfoContainer.setVisibility(View.VISIBLE);
            mVEnrollInfoDivider.setVisibility(View.VISIBLE);
        } else {
            mFlEnrollInfoContainer.setVisibility(View.GONE);
            mVEnrollInfoDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's work so that no reply reaches this view after destruction.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    /**
     * 触发刷新考试详情事件
     */
    @ReceiveEvents(name = {"ele_exp_ped_refresh_offline_exam_detail"})
    private void refreshDetail() {

        // The sticky event is cleared so it is not delivered again to a later subscriber.
        EventBus.clearStickyEvents("ele_exp_ped_refresh_offline_exam_detail");
        if (mPresenter != null) {
            // Reloads with the swipe spinner instead of the full loading view, so the current
            // content stays visible.
            setRefreshing(true);
            mPresenter.requestData();
        }
    }

    /**
     * 自动刷新事件
     */
    @ReceiveEvents(name = {"ele.exp.ped.refresh_prepare_fragment"})
    private void refreshFragment() {

        // This event also closes the room detail screen by posting its finish event before the
        // reload.
        EventBus.clearStickyEvents("ele.exp.ped.refresh_prepare_fragment");
        EventBus.postEvent("ele_exp_ped_finish_room_detail");
        if (mSrlIntro == null) {
            return;
        }

        // The reload waits 500 ms after the event before asking the presenter for data.
        mSrlIntro.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPresenter != null) {
                    setRefreshing(true);
                    mPresenter.requestData();
                }
            }
        }, 500);
    }

    @ReceiveEvents(name = {"ele.exp.ped.isShowPayInfo"})
    private void onPayInfoEvent(MapScriptable param) {
        // 只接受定向消息，过滤非目标消息
        if ((param == null) || !param.containsKey("KEY_ELENROLL_TARGET_HASHCODE")) {
            return;
        }
        // The value is cast to Integer, so a target stored under this key with another type would
        // throw here.
        int targetHashCode = (Integer) param.get("KEY_ELENROLL_TARGET_HASHCODE");
        Activity activity = getActivity();
        // Compared with this fragment's hash code, which the pay widget was given.
        if ((activity != null) && (targetHashCode == hashCode()) && (mPresenter != null)) {
            mPresenter.refreshEnrollInfo(param);
        }
    }
}
