/*
 * Shows the preparation page for an offline periodic exam. launch puts an OfflinePrepareConfig
 * into the intent, the @Restore field reads it back, and afterCreate binds views, wires clicks and
 * then starts an OfflinePreparePresenter. That presenter drives the page through the
 * OfflinePrepareContract.View callbacks below. refreshView fills the header, cover, pass status,
 * pass standard, times and offline place from an OnlineExamDetail, while the bottom bar and the
 * pay and enroll containers get fragments on demand. EventBus handlers mark the page for a reload
 * on the next resume, scroll it, toggle the cart and close it; those carrying a hash code act only
 * when it equals this activity's hashCode(). The presenter is unsubscribed in onStop and asked for
 * the detail again in onReadyResume when a refresh is pending.
 */
package com.nd.ele.android.exp.period.vp.offline.prepare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.utils.AccessibilityUtils;
import com.nd.ele.android.exp.common.utils.EnrollUtils;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.utils.PayUtils;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.common.widget.BottomBar;
import com.nd.ele.android.exp.common.widget.ExpComSkinHeader;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.SwipeRefreshLayoutPlus;
import com.nd.ele.android.exp.core.ai.AIManager;
import com.nd.ele.android.exp.core.common.fragment.ExpResponseBtnFragment;
import com.nd.ele.android.exp.core.common.helper.ExpGoPageHelper;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.core.extra.describe.ResponseDescribeActivity;
import com.nd.ele.android.exp.core.utils.BizViewUtil;
import com.nd.ele.android.exp.core.utils.ConfigUtil;
import com.nd.ele.android.exp.data.model.ExamPassedTipInfo;
import com.nd.ele.android.exp.data.model.period.OnlineExam;
import com.nd.ele.android.exp.data.model.period.OnlineExamDetail;
import com.nd.ele.android.exp.data.model.period.PeriodConfig;
import com.nd.ele.android.exp.data.model.period.PeriodicExam;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSession;
import com.nd.ele.android.exp.data.util.ConsumeUtils;
import com.nd.ele.android.exp.period.common.util.PeriodTimeUtils;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseCompatActivity;
import com.nd.ele.android.exp.period.vp.offline.history.OfflineHistoryListActivity;
import com.nd.ele.android.exp.period.vp.offline.history.OfflineHistoryListConfig;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.problem.util.ui.FastClickUtil;
import com.nd.hy.ele.common.widget.lazyviewpager.LazyViewPager;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Acts as the presenter's view and as the one click listener shared by the ranking, history and
 * instruction rows, which onClick tells apart by view id.
 */
public class OfflinePrepareActivity extends PeriodBaseCompatActivity implements OfflinePrepareContract.View,
        View.OnClickListener {

    private static final String PREPARE_CONFIG = "prepare_config";
    private static final String TAG = OfflinePrepareActivity.class.getName();

    /**
     * initData and onExamPassedShowed dereference this without a null check; launch logs and
     * returns instead of starting the activity when given a null config.
     */
    @Restore(PREPARE_CONFIG)
    private OfflinePrepareConfig mPrepareConfig;
    /**
     * Copied from the config in initData; it keys the history list launch and the pay, price, VIP
     * and enroll fragment lookups.
     */
    private String mOfflineExamId;

    private ExpComSkinHeader mSimpleHeader;

    private LoadingAndTipView mLoadingAndTipView;

    TabLayout mTabs;
    AppBarLayout mAppBar;
    LazyViewPager mViewpager;
    CoordinatorLayout mMainContent;
    CollapsingToolbarLayout mCollapsingToolbarLayout;

    private SwipeRefreshLayoutPlus mSrlPrepare;
    private ScrollView mSvDescription;

    OfflineExamTabPagerAdapter mTabPagerAdapter;

    private ImageView mIvCover;
    private TextView mTvPassStatus;
    private TextView mTvWarnning;

    private RelativeLayout mRlRankingLayout;
    private RelativeLayout mRlHistoryLayout;
    private RelativeLayout mRlInstructionLayout;

    private TextView mTvPassStandardTitle;
    private TextView mTvPassStandard;

    private LinearLayout mLlPlaceLayout;
    private TextView mTvPlace;
    private LinearLayout mLlFieldTimeLayout;
    private TextView mTvFieldTime;
    private TextView mTvTimeRequirement;
    private LinearLayout mLlPassRule;
    private TextView mTvPassRule;
    private LinearLayout mLlAttachmentLayout;
    private TextView mTvAttachment;

    private OfflinePrepareContract.Presenter mPresenter;

    private OnlineExamDetail mOnlineExamDetail;

    /**
     * Raised by the refresh event or by the presenter, and consumed once in onReadyResume, which
     * clears it before reloading the detail.
     */
    private boolean mIsRefreshByResume;
    /**
     * Set in onPause and cleared in onReadyResume; combined with the swipe indicator still
     * spinning it lets a load that was running when the page paused be started again.
     */
    private boolean mIsOnPause;

    /**
     * Copied from the presenter in refreshView; refreshView treats 1, 2 and any other value as
     * three different ways of showing the pass standard.
     */
    private int mPassModel; //1按正确率
    /**
     * Created with the activity so the loading and content calls can reach it at any time;
     * showResponseBtnFragment attaches this same instance to the bottom bar.
     */
    private ExpResponseBtnFragment mStatusBtnFragment = new ExpResponseBtnFragment();
    /**
     * Holds the exam description saved by refreshView and is passed to ResponseDescribeActivity on
     * an instruction click; it stays null until the first successful refresh.
     */
    private String mInstructionContent;

    private BottomBar mBottomBar;

    private FrameLayout mFlDiscountInfoContainer;
    private FrameLayout mFlPriceContainer;
    private FrameLayout mFlPriceNotFreeContainer;
    private FrameLayout mFlDiscountAndVipContainer;
    private FrameLayout mFlEnrollInfoContainer;
    private TextView mTvFree;
    private View mVPayInfoDivider;
    private View mVEnrollInfoDivider;

    public OfflinePrepareActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The two consumption timers start before the null check, so they are started even when a null
     * config makes launch log an error and return without starting anything.
     */
    public static void launch(Context packageContext, OfflinePrepareConfig config) {
        // The "online_prepare" timer is ended in refreshView and the "online_prepare_on_create"
        // timer at the end of view setup in afterCreate.
        ConsumeUtils.iStart("online_prepare");
        ConsumeUtils.dStart("online_prepare_on_create");
        if (config == null) {
            ExpLog.e("OfflinePrepareActivity", "config == null");
            return;
        }
        Intent intent = new Intent(packageContext, OfflinePrepareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(PREPARE_CONFIG, config);
        intent.putExtras(bundle);
        packageContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ped_activity_offline_prepare;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        initData();
        initView();
        initClickEvent();
        // Ended before the presenter is built, so this timer covers only data and view setup.
        ConsumeUtils.dEnd("online_prepare_on_create");
        initPresenter();
        supportAccessibility();
    }

    private void initPresenter() {
        // The presenter gets three data-layer services, this view, the shared scheduler provider
        // and the launch config; start() then begins loading.
        mPresenter = new OfflinePreparePresenter(
                getDataLayer().getOnlineExamGatewayService(),
                getDataLayer().getAnswerService(),
                getDataLayer().getAiDbService(),
                this,
                SchedulerProvider.getInstance(),
                mPrepareConfig);
        mPresenter.start();
    }

    @Override
    public void onReadyResume() {
        super.onReadyResume();
        // Reloads when a refresh was requested, or when the page paused while the swipe indicator
        // was spinning, which restarts a load that onStop may have dropped.
        if (mIsRefreshByResume ||
                (mIsOnPause && mSrlPrepare != null && mSrlPrepare.isRefreshing())) {
            mIsRefreshByResume = false;
            mSrlPrepare.setRefreshing(true);
            mPresenter.getOnlineExamDetail();
        }
        // Cleared after the check so a later resume without a pause does not restart a load on its
        // own.
        if (mIsOnPause) {
            mIsOnPause = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsOnPause = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Presenter work is dropped on every stop; data comes back through the reload in
        // onReadyResume or the retry in showErrorIndicator.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Server-time and AI character state are process-wide singletons, so they are reset when
        // this page goes away.
        ServerTimeUtils.onDestroy();
        AIManager.getInstance().hide3dCharacter();
        AIManager.getInstance().clear();
    }

    private void initData() {
        mOfflineExamId = mPrepareConfig.getOnlineExamId();
    }

    private void initView() {
        mSimpleHeader = findView(R.id.sh_header);
        mLoadingAndTipView = findView(R.id.view_loading_and_tip);

        mTabs = findView(R.id.tab_offline_exam);
        mAppBar = findView(R.id.abl_offline_exam);
        mViewpager = findView(R.id.vp_offline_exam);
        mMainContent = findView(R.id.main_content);
        mCollapsingToolbarLayout = findView(R.id.ctb_offline_exam);

        mSrlPrepare = findView(R.id.srl_prepare);
        mSvDescription = findView(R.id.sv_description);

        mIvCover = findView(R.id.iv_cover);
        mTvPassStatus = findView(R.id.tv_pass_status);
        mTvWarnning = findView(R.id.tv_warnning);
        // Made visible at setup, and nothing else in this activity changes it.
        mTvWarnning.setVisibility(View.VISIBLE);

        mRlRankingLayout = findView(R.id.rl_ranking);
        mRlHistoryLayout = findView(R.id.rl_history);
        mRlInstructionLayout = findView(R.id.rl_instruction);

        mTvPassStandardTitle = findView(R.id.tv_pass_standard_title);
        mTvPassStandard = findView(R.id.tv_pass_standard);

        mLlPlaceLayout = findView(R.id.ll_place);
        mTvPlace = findView(R.id.tv_place);
        mLlFieldTimeLayout = findView(R.id.ll_field_time);
        mTvFieldTime = findView(R.id.tv_field_time);
        mTvTimeRequirement = findView(R.id.tv_time_requirement);
        mLlPassRule = findView(R.id.ll_pass_rule);
        mTvPassRule = findView(R.id.tv_pass_rule);
        mLlAttachmentLayout = findView(R.id.ll_attachment);
        mTvAttachment = findView(R.id.tv_attachment);

        // The swipe layout is tied to the description scroll view and disabled for user pulls, so
        // its spinner is driven from code by onReadyResume, setRefreshing and setLoadingIndicator.
        mSrlPrepare.setColorSchemeResources(R.color.ele_exp_color14, R.color.ele_exp_color17);
        mSrlPrepare.setScrollview((ScrollView) findView(R.id.sv_description));
        mSrlPrepare.setEnabled(false);

        mBottomBar = findView(R.id.bb_bottom_bar);

        mFlDiscountInfoContainer = findView(R.id.fl_discount_info_container);
        mFlPriceContainer = findView(R.id.fl_price_container);
        mTvFree = findView(R.id.tv_free);
        mFlPriceNotFreeContainer = findView(R.id.fl_price);
        mFlDiscountAndVipContainer = findView(R.id.fl_discount_and_vip_container);
        mVPayInfoDivider = findView(R.id.v_pay_info_divider);
        mFlEnrollInfoContainer = findView(R.id.fl_enroll_info_container);
        mVEnrollInfoDivider = findView(R.id.v_enroll_divider);

    }

    private void supportAccessibility() {
        // Gives each of the three clickable rows a content description for accessibility services.
        AccessibilityUtils.setBtnContentDescription(mRlRankingLayout, R.string.ele_exp_ped_ranking);
        AccessibilityUtils.setBtnContentDescription(mRlHistoryLayout, R.string.ele_exp_ped_history_score);
        AccessibilityUtils.setBtnContentDescription(mRlInstructionLayout, R.string.ele_exp_ped_instruction);
    }

    protected void initClickEvent() {
        mSimpleHeader.bindBackAction(getActivity());

        mRlRankingLayout.setOnClickListener(this);
        mRlHistoryLayout.setOnClickListener(this);
        mRlInstructionLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Repeated taps on the same view id within the debounce window are ignored.
        if (FastClickUtil.isFastDoubleClick(v.getId())) {
            return;
        }
        int vId = v.getId();
        if (vId == R.id.rl_ranking) {
            onRankClick(v);

        } else if (vId == R.id.rl_history) {
            // Uses the detail stored by refreshView, so this branch needs at least one successful
            // refresh before the row is tapped.
            PeriodicExam periodicExam = mOnlineExamDetail.getPeriodicExam();
            if (periodicExam == null) {
                ExpLog.e(TAG, "periodicExam is null!");
                return;
            }
            // The history list is opened with the exam id from the config and the name from the
            // loaded periodic exam.
            OfflineHistoryListActivity.launch(this, new OfflineHistoryListConfig.Builder()
                    .setOnlineExamId(mOfflineExamId)
                    .setExamName(periodicExam.getName())
                    .build());
        } else if (vId == R.id.rl_instruction) {
            ResponseDescribeActivity.launch(OfflinePrepareActivity.this, mInstructionContent);
        }
    }

    private void onRankClick(View v) {
        // Does nothing when no detail has loaded or no rank URL is built; the URL is derived from
        // the detail's rank configs, the presenter's exam id and the project id.
        if (mOnlineExamDetail != null) {
            String rankUrl = ConfigUtil.getRankUrl(mOnlineExamDetail.getRankConfigs(), mPresenter.getExamId(),
                    ElearningConfigs.getProjectId());
            if (!TextUtils.isEmpty(rankUrl)) {
                ExpGoPageHelper.goPageWithContext(this, rankUrl);
            }
        }
    }

    /******************************************************************************
     *                        以下接口实现 {@link OfflinePrepareContract.View}
     ******************************************************************************/
    @Override
    public void showResponseLoading(boolean isShow) {
        // The loading state lives in the bottom-bar response fragment, not in this activity.
        mStatusBtnFragment.setIsLoading(isShow);
    }

    @Override
    public void refreshView(final OnlineExamDetail onlineExamDetail) {
        // The timer is ended before the null checks, so it stops even when the detail turns out to
        // be unusable.
        ConsumeUtils.iEnd("online_prepare");
        if (onlineExamDetail == null) {
            ExpLog.e(TAG, "examDetail is null!");
            return;
        }
        PeriodicExam periodicExam = onlineExamDetail.getPeriodicExam();
        if (periodicExam == null) {
            ExpLog.e(TAG, "periodicExam is null!");
            return;
        }
        // Stored only after both null checks pass, so a null detail or periodic exam leaves the
        // screen and the click handlers on the last valid detail.
        mOnlineExamDetail = onlineExamDetail;
        // Read after the detail is stored, since the branch below chooses the pass-standard layout
        // from it.
        mPassModel = mPresenter.getPassModel();

        //设置显示标题
        mSimpleHeader.setCenterText(periodicExam.getName());
        //设置封面图
        Glide.with(this)
                .load(periodicExam.getCoverUrl())
                .placeholder(R.drawable.ele_exp_ped_bg_cover)
                .into(mIvCover);
        //设置是否通过
        setPassStatus(onlineExamDetail.getPassed());
        //设置历史按钮
        setHistoryBtnState();
        //设置排名按钮
        setRankingBtnState(onlineExamDetail);

        // With model 1 and a pass accuracy of 80 the title is set and the standard reads "80%"; a
        // missing session or exam leaves both texts as they were.
        if (mPassModel == 1) {
            PeriodicExamSession periodicExamSession = onlineExamDetail.getPeriodicExamSession();
            if (periodicExamSession != null) {
                PeriodicExamSession.Exam exam = periodicExamSession.getExam();
                if (exam != null) {
                    int accuracy = exam.getPassAccuracy();
                    //格式：通过正确率：80%
                    mTvPassStandardTitle.setText(R.string.ele_exp_ped_pass_accuary_title);
                    mTvPassStandard.setText(accuracy + "%");
                }
            }
        } else if (mPassModel == 2) {
            // Model 2 hides the title and the value instead of filling them.
            mTvPassStandardTitle.setVisibility(View.GONE);
            mTvPassStandard.setVisibility(View.GONE);
        } else {
            // For any other model the pass score is shown through a format string, passed to
            // NumberUtil.decimalFormatScore with 2 as its second argument.
            mTvPassStandardTitle.setText(R.string.ele_exp_ped_pass_qualified_score_title);
            mTvPassStandard.setText(getString(R.string.ele_exp_ped_only_pass_qualified_score,
                    NumberUtil.decimalFormatScore(periodicExam.getPassScore(), 2)));
        }

        //设置时间
        showExamTime(onlineExamDetail);
        //说明
        mInstructionContent = periodicExam.getDescription();

        //设置线下考试信息
        setOfflineInfo();

    }

    /**
     * A null value leaves the status view untouched, so nothing is shown until the server reports
     * a pass result.
     */
    private void setPassStatus(Boolean passed) {
        if (passed != null) {
            mTvPassStatus.setVisibility(View.VISIBLE);
            mTvPassStatus.setText(passed ? R.string.ele_exp_ped_exam_passed : R.string.ele_exp_ped_exam_not_pass);
            int iconId = passed ? R.drawable.ele_exp_ped_pass : R.drawable.ele_exp_ped_not_pass;

            // From API 17 the relative setter is used, so the icon sits on the start side in
            // right-to-left layouts; older devices place it on the left.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                mTvPassStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(iconId, 0, 0, 0);
            } else {
                mTvPassStatus.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
            }

        }

    }

    private void setOfflineInfo() {
        // Reads the detail stored by refreshView, so it must run after that assignment; a null
        // online exam leaves place and attachment rows as they were.
        OnlineExam onlineExam = mOnlineExamDetail.getOnlineExam();
        if (onlineExam != null) {
            //设置考试地点
            if (TextUtils.isEmpty(onlineExam.getExamArea())) {
                mLlPlaceLayout.setVisibility(View.GONE);
            } else {
                mLlPlaceLayout.setVisibility(View.VISIBLE);
                mTvPlace.setText(onlineExam.getExamArea());
            }

            //附件信息展示
            if (!TextUtils.isEmpty(onlineExam.getAttachmentNameStr())) {
                mLlAttachmentLayout.setVisibility(View.VISIBLE);
                // Underline is added to the existing paint flags, so flags such as anti-aliasing
                // are kept.
                mTvAttachment.getPaint().setFlags(mTvAttachment.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
                mTvAttachment.setText(onlineExam.getAttachmentNameStr());
                // Tapping the attachment only shows a tip message; nothing is opened or downloaded
                // here.
                mTvAttachment.setOnClickListener(new View.OnClickListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onClick(View v) {
                        showMessage(R.string.ele_exp_ped_attachment_click_tip);
                    }
                });

            } else {
                mLlAttachmentLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * The field-time row is set from the session first, and the period-config switch below may
     * then hide it again or fill the time requirement text.
     */
    private void showExamTime(OnlineExamDetail onlineExamDetail) {
        //设置考试场次时间
        PeriodicExamSession periodicExamSession = onlineExamDetail.getPeriodicExamSession();
        // The session's time range is shown only when a session exists and the user status passes
        // isShowFieldTime.
        if (periodicExamSession != null && isShowFieldTime(onlineExamDetail.getPeriodicExamUserStatus())) {
            // The shown text is the formatted start and end times of the session joined by " - ".
            String timeZone = TimeUtils.dateToHhmmString(periodicExamSession.getStartTime())
                    + " - " + TimeUtils.dateToHhmmString(periodicExamSession.getEndTime());
            mTvFieldTime.setText(timeZone);
            mLlFieldTimeLayout.setVisibility(View.VISIBLE);
        } else {
            mLlFieldTimeLayout.setVisibility(View.GONE);
        }

        //设置考试时间段
        PeriodicExam periodicExam = onlineExamDetail.getPeriodicExam();
        // Either early return leaves the time requirement text unchanged from its previous value.
        if (periodicExam == null) {
            return;
        }
        PeriodConfig periodConfig = periodicExam.getPeriodConfig();
        if (periodConfig == null) {
            return;
        }
        // Built for every type but used only by cases 1 and 2, where the period text from
        // PeriodTimeUtils is appended to this date range.
        String timeDay = getString(R.string.ele_exp_ped_date_to_date,
                TimeUtils.dateToYMDString(onlineExamDetail.getPeriodicExam().getStartTime()),
                TimeUtils.dateToYMDString(onlineExamDetail.getPeriodicExam().getEndTime()));

        // Type 0 hides the field row and shows start and end with times of day; types 1 and 2 show
        // the date range plus period text; type 3 shows the period text alone; any other type
        // changes nothing.
        switch (periodConfig.getType()) {
            case 0:
                mLlFieldTimeLayout.setVisibility(View.GONE);
                String timePeriod = getString(R.string.ele_exp_ped_date_to_date,
                        TimeUtils.dateToYMDhhmmString(onlineExamDetail.getPeriodicExam().getStartTime()),
                        TimeUtils.dateToYMDhhmmString(onlineExamDetail.getPeriodicExam().getEndTime()));
                mTvTimeRequirement.setText(timePeriod);
                break;
            case 1:
                mTvTimeRequirement.setText(timeDay + PeriodTimeUtils.getExamTimePeriod(this, periodicExam));
                break;
            case 2:
                mTvTimeRequirement.setText(timeDay + PeriodTimeUtils.getExamTimePeriod(this, periodicExam));
                break;
            case 3:
                //如果有多个时间段设置显示"时间段"，只有1个时间段就隐藏"时间段"，直接将时间段显示在考试时间框
                if (periodConfig.getTimeFrames() == null || periodConfig.getTimeFrames().size() <= 1) {
                    mLlFieldTimeLayout.setVisibility(View.GONE);
                }
                mTvTimeRequirement.setText(PeriodTimeUtils.getExamTimePeriod(this, periodicExam));
                break;

            default:
                break;
        }

    }

    // 用户状态为5或6时隐藏场次时间，其余状态继续展示
    private boolean isShowFieldTime(int periodicExamUserStatus) {
        // For example status 5 or 6 returns false and the field-time row is hidden; status 4
        // returns true.
        return periodicExamUserStatus != 5 && periodicExamUserStatus != 6;
    }

    private void setHistoryBtnState() {
        // The history row is made visible on every refresh regardless of the detail.
        mRlHistoryLayout.setVisibility(View.VISIBLE);
    }

    private void setRankingBtnState(OnlineExamDetail onlineExamDetail) {
        //设置是否显示排行榜
        if (BizViewUtil.rankEnabled(onlineExamDetail.getBizViewConfig())) {
            mRlRankingLayout.setVisibility(View.VISIBLE);
        } else {
            mRlRankingLayout.setVisibility(View.GONE);
        }
    }

    @ReceiveEvents(name = "ele.exp.ped.refresh_prepare_fragment")
    private void refreshStatus() {
        ExpLog.d(TAG, "refreshStatus");
        EventBus.clearStickyEvents("ele.exp.ped.refresh_prepare_fragment");
        mIsRefreshByResume = true;
    }

    @ReceiveEvents(name = "ele.exp.ped.ON_EXAM_SCROLL_TO_TOP")
    private void scrollToTop() {
        // Scrolls the description back to its top in response to the event.
        mSvDescription.smoothScrollTo(0, 0);
    }


    /******************************************************************************
     *                        以下接口实现 处理底部状态按钮响应
     ******************************************************************************/
    @Override
    public void setResponseBtnContent(String text, boolean isEnable) {
        // Passes a null tip, so any tip shown before is replaced.
        setResponseBtnContent(text, null, isEnable);
    }

    @Override
    public void setResponseBtnContent(String text, String tip, boolean isEnable) {
        // The fragment is attached first so the text and tip land on the attached instance, and
        // loading is turned off after the new content is set.
        showResponseBtnFragment();
        mStatusBtnFragment.setContent(text);
        mStatusBtnFragment.setTip(tip);
        setResponseBtnEnable(isEnable);
        showResponseLoading(false);
    }


    @Override
    public void setResponseBtnEnable(boolean isEnable) {
        mStatusBtnFragment.setEnabled(false);
    }

    @Override
    public void showResponseBtnFragment() {
        // The enroll button is hidden, and the response fragment is added only when the right slot
        // is empty or holds an object of another exact class.
        mBottomBar.hideEnrollBtnView();
        Fragment rightFragment = mBottomBar.getRightFragment();
        if (rightFragment == null || rightFragment.getClass() != ExpResponseBtnFragment.class) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            mBottomBar.addRightBtnView(ft, mStatusBtnFragment);
        }
    }

    @Override
    public void setIsRefreshByResume(boolean isRefreshByResume) {
        // Read and cleared in onReadyResume, which then reloads the detail.
        mIsRefreshByResume = isRefreshByResume;
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        mSrlPrepare.setRefreshing(isRefreshing);
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        // Turning the indicator off also stops the swipe spinner, so both loading visuals end
        // together.
        if (active) {
            mLoadingAndTipView.showLoadingView();
        } else {
            mSrlPrepare.setRefreshing(false);
            mLoadingAndTipView.dismissLoadingView();
        }
    }

    @Override
    public void showErrorIndicator(Throwable throwable) {
        // Retry calls start() again rather than reloading only the detail.
        mLoadingAndTipView.showFail(throwable, new LoadingAndTipView.ClickRetryListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onRetry() {
                mPresenter.start();
            }
        });

    }

    @Override
    public void showToast(String msg) {
        showMessage(msg);
    }

    @Override
    public Activity getActivity() {
        // The presenter gets this activity as its Activity through the contract.
        return this;
    }


    /**
     * 设置底部报名按钮
     *
     * @param fragment 报名按钮fragment
     */
    @Override
    public void setEnrollBtn(Fragment fragment) {
        // The left and right bottom buttons are hidden before the enroll slot is handled.
        if (null == mBottomBar) {
            return;
        }
        mBottomBar.hideRightBtnView();
        mBottomBar.hideLeftBtnView();
        FragmentManager fm = getSupportFragmentManager();
        if (fragment == null) {
            FragmentTransaction ft = fm.beginTransaction();
            mBottomBar.addEnrollBtnView(ft, fragment);
        } else {
            // A non-null fragment is added only while the enroll slot is empty; once populated,
            // the presenter refreshes the existing button and the slot is shown again instead of
            // adding a second one.
            if (mBottomBar.getEnrollViewChildCount() <= 0) {
                FragmentTransaction ft = fm.beginTransaction();
                mBottomBar.addEnrollBtnView(ft, fragment);
            } else {
                mPresenter.refreEnrollBtn();
                mBottomBar.showEnrollBtnView();
            }
        }

    }

    @Override
    public void showDiscountInfoView(boolean isShow) {
        if (mFlDiscountInfoContainer != null) {
            if (isShow) {
                mFlDiscountInfoContainer.setVisibility(View.VISIBLE);
                // The fragment is added only while the container has no children; later calls just
                // toggle visibility.
                if (mFlDiscountInfoContainer.getChildCount() <= 0) {
                    // The activity's hashCode() passed here is the same value the pay and
                    // buy-button event handlers below compare against.
                    Fragment fragment = PayUtils.getDiscountInfoFragment(this, mOfflineExamId, hashCode());
                    if (null != fragment) {
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        // commit() schedules the replace, so the container may still report no
                        // children until the transaction runs.
                        ft.replace(R.id.fl_discount_info_container, fragment);
                        ft.commit();
                    }
                }
            } else {
                mFlDiscountInfoContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showPriceInfoView(boolean isShow) {
        // Visibility toggle only; the price content itself is handled by setPriceType.
        if (mFlPriceContainer != null) {
            if (isShow) {
                mFlPriceContainer.setVisibility(View.VISIBLE);
            } else {
                mFlPriceContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setPriceType(boolean isFree) {
        // Both views must be bound; free shows the free label and hides the paid container, while
        // paid adds the price fragment once and shows the container.
        if (mTvFree != null && mFlPriceNotFreeContainer != null) {
            if (isFree) {
                mTvFree.setVisibility(View.VISIBLE);
                mFlPriceNotFreeContainer.setVisibility(View.GONE);
            } else {
                if (mFlPriceNotFreeContainer.getChildCount() <= 0) {
                    Fragment fragment = PayUtils.getPriceAndVIPInfoFragment(this, mOfflineExamId, hashCode());
                    if (null != fragment) {
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        ft.replace(R.id.fl_price, fragment);
                        ft.commit();
                    }
                }
                mTvFree.setVisibility(View.GONE);
                mFlPriceNotFreeContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showVipInfoView(boolean isShow) {
        if (mFlDiscountAndVipContainer != null) {
            if (isShow) {
                // Like the discount container, the VIP fragment is added once and later calls only
                // change visibility.
                if (mFlDiscountAndVipContainer.getChildCount() <= 0) {
                    Fragment fragment = PayUtils.getDiscountAndOpenVipFragment(this, mOfflineExamId, hashCode());
                    if (null != fragment) {
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        ft.replace(R.id.fl_discount_and_vip_container, fragment);
                        ft.commit();
                    }
                }
                mFlDiscountAndVipContainer.setVisibility(View.VISIBLE);
            } else {
                mFlDiscountAndVipContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showPayinfoDivider(boolean isShow) {
        // Null-checked like the other pay views; it only toggles visibility.
        if (mVPayInfoDivider != null) {
            if (isShow) {
                mVPayInfoDivider.setVisibility(View.VISIBLE);
            } else {
                mVPayInfoDivider.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showEnrollInfoView(boolean isShow) {
        if (mFlEnrollInfoContainer != null) {
            if (isShow) {
                // The enroll fragment is added once, and the divider below follows the container's
                // visibility in both branches.
                if (mFlEnrollInfoContainer.getChildCount() <= 0) {
                    Fragment fragment = EnrollUtils.getEnrollInfoFragment(this, mOfflineExamId, hashCode());
                    if (null != fragment) {
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        ft.replace(R.id.fl_enroll_info_container, fragment);
                        ft.commit();
                    }
                }
                mFlEnrollInfoContainer.setVisibility(View.VISIBLE);
                mVEnrollInfoDivider.setVisibility(View.VISIBLE);
            } else {
                mFlEnrollInfoContainer.setVisibility(View.GONE);
                mVEnrollInfoDivider.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showCart(boolean isShow) {
        // Showing binds the cart icon with a listener that opens the cart; hiding binds no icon
        // and a null listener.
        if (mSimpleHeader != null) {
            if (isShow) {
                mSimpleHeader.bindRightView(R.drawable.ele_exp_ped_ic_cart, "", new View.OnClickListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onClick(View v) {
                        PayUtils.gotoCartActivity(OfflinePrepareActivity.this);
                    }
                });
            } else {
                mSimpleHeader.bindRightView(0, "", null);
            }
        }
    }

    @ReceiveEvents(name = "ele.exp.ped.isShowPayInfo")
    private void onPayInfoEvent(MapScriptable mapScriptable) {
        // Events meant for another page are ignored: with a target hash of 12345 the presenter is
        // called only if this.hashCode() is also 12345. The cast assumes the map holds an Integer.
        if (mapScriptable != null && mapScriptable.containsKey("KEY_ELENROLL_TARGET_HASHCODE")) {
            int targetHashCode = (int) mapScriptable.get("KEY_ELENROLL_TARGET_HASHCODE");
            Activity target = this.getActivity();
            if (target != null && targetHashCode == this.hashCode()) {
                if (mPresenter != null) {
                    mPresenter.refreshEnrollInfo(mapScriptable);
                }
            }
        }
    }

    @ReceiveEvents(name = "ele.exp.ped.isShowBuyBtn")
    private void onShowBuyBtnEvent(MapScriptable mapScriptable) {
        if (mapScriptable != null && mapScriptable.containsKey("KEY_ELENROLL_TARGET_HASHCODE")) {
            int targetHashCode = (int) mapScriptable.get("KEY_ELENROLL_TARGET_HASHCODE");
            Activity target = this.getActivity();
            if (target != null && targetHashCode == this.hashCode()) {
                // Without the show-buy-button key the event changes nothing.
                if (mapScriptable.containsKey("KEY_ELENROLL_IS_SHOW_BUY_BTN")) {
                    boolean isShow = (boolean) mapScriptable.get("KEY_ELENROLL_IS_SHOW_BUY_BTN");
                    showCart(isShow);

                }
            }
        }
    }

    //领悟奖励接收事件
    @ReceiveEvents(name = "ele_exp_core_ai_exam_passed_showed")
    private void onExamPassedShowed(Object object) {

        // Only tip info whose id equals this exam's id is handled; it clears the sticky event and
        // hands the info to the presenter, while other ids are left sticky.
        if (object instanceof ExamPassedTipInfo) {
            if (mPrepareConfig.getOnlineExamId().equals(((ExamPassedTipInfo) object).getId())) {
                EventBus.clearStickyEvents("ele_exp_core_ai_exam_passed_showed");
                mPresenter.saveExamPassedInfo((ExamPassedTipInfo) object);
            }
        }
    }

    //关闭当前页面事件
    @ReceiveEvents(name = "ele_exp_core_ai_finish_current_page")
    private void finishPage(MapScriptable mapScriptable) {
        // Both hash codes are compared as strings, so the map value can be any type whose string
        // form equals this activity's hashCode().
        if (mapScriptable != null && mapScriptable.containsKey("hash_code")) {
            String hashCode = String.valueOf(mapScriptable.get("hash_code"));
            if (String.valueOf(this.hashCode()).equals(hashCode)) {
                finish();
            }
        }
    }

}
