/*
 * Runs the praise button in a microblog footer. It builds the icon, the count text and a badge
 * showing the remaining extra praises, and keeps them in step with the microblog's
 * CmtIrtObjectCounter. A tap toggles an ordinary praise through doPraise and a LikeAsyncTask. When
 * privilege praise is enabled and allowed, each tap instead adds one extra praise, and quick taps
 * are gathered into one request. A long press opens a PraisePopupView, whose callbacks either add
 * a batch with a paced count animation or remove all of this user's praises. Tap and cancel
 * results are reported through handlePraiseCountChanged, and the burst fields are shared by the
 * tap, batch and cancel paths.
 */
package com.nd.android.weiboui.widget.weibo.footerView;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.Keep;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.business.PrivilegeHelper;
import com.nd.android.weiboui.business.PrivilegeManager;
import com.nd.android.weiboui.business.analyze.EventStatistics;
import com.nd.android.weiboui.task.LikeAsyncTask;
import com.nd.android.weiboui.task.WbAsyncTask;
import com.nd.android.weiboui.utils.common.ToastUtil;
import com.nd.android.weiboui.utils.weibo.BroadcastHelper;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.android.weiboui.utils.weibo.WeiboUtil;
import com.nd.android.weiboui.widget.weibo.PraisePopupView;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.blacklistlibrary.aspect.PullBlackActivity;
import com.nd.sdp.android.blacklistlibrary.aspect.PullBlackCheckAsyn;
import com.nd.sdp.android.blacklistlibrary.aspect.PullBlackUid;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.social.rbac.aspect.annotation.RbacCheck;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Single;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import utils.EventAspect;
import utils.LanguageUtils;

@Keep
public class FooterItemPraiseView extends FooterItemView implements View.OnLongClickListener, PraisePopupView.PraiseActionListener {

    /**
     * The pause length that ends a burst of privilege taps. A tap that comes this long or longer
     * after the previous one sends the burst at once. Otherwise a check 1000 ms later sends it,
     * provided no tap has come in the last 500 ms.
     */
    private static final long MIN_DELAY_MS = 500;
    /**
     * The container for the remaining-quota badge. It is laid over the bottom corner of the button
     * and stays hidden unless updateStatus finds a positive remainder.
     */
    public RelativeLayout mIvPrivilege;
    public TextView mTvPrivilege;

    protected LikeAsyncTask mLikeTask;

    /**
     * Label text, icon and selected icon. They are fields rather than constants so that the
     * getters below can return other values.
     */
    protected  String hintText;
    protected int iconResId;
    protected int iconSelectResId;
    /**
     * True while a popup batch animation is running. While it is set, taps and long presses are
     * ignored, and it is cleared when the paced sequence completes or fails.
     */
    protected boolean privilegeEffectStart = false;
    private PrivilegeManager.PraiseEffectListener mPraiseEffectListener;
    private PraiseCountCallback mPraiseCountCallback;

    public FooterItemPraiseView(Context context) {
        super(context);
        hintText = mContext.getString(R.string.weibo_like);
        iconResId = R.drawable.social_weibo_icon_praise_normal;
        iconSelectResId = R.drawable.social_weibo_icon_praise_chose;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void setContentView(View contentView) {
        super.setContentView(contentView);
        // Long presses on the whole container go to onLongClick, which opens the privilege popup.
        mContainerView.setOnLongClickListener(this);
    }

    /**
     * A value of 0 means no privilege burst is pending. A nonzero value is the time of the latest
     * tap in the current burst.
     */
    private long mLastClickTime = 0;
    /**
     * The praise count when the current burst started. It is the baseline from which the burst
     * size is worked out as current count minus this value.
     */
    private int mOldCount = 0;

    @Override
    protected void initViews() {

        FrameLayout contentView = new FrameLayout(mContext);
        contentView.setBackgroundResource(R.drawable.weibo_bottom_btn_pressed_bg);
        // Width 0 with weight 1 lets each footer item take an equal share of the row.
        LinearLayout.LayoutParams contentViewParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        contentViewParams.weight = 1;
        contentView.setLayoutParams(contentViewParams);

        LinearLayout subView = new LinearLayout(mContext);
        FrameLayout.LayoutParams subViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        subView.setGravity(Gravity.CENTER);
        subView.setOrientation(LinearLayout.HORIZONTAL);
        int paddingSize = mContext.getResources().getDimensionPixelOffset(R.dimen.weibo_footer_praise_item_padding);
        subView.setPadding(paddingSize, 0, paddingSize, 0);
        subView.setLayoutParams(subViewParams);

        ImageView ivFooterIcon = new ImageView(mContext);
        LinearLayout.LayoutParams ivFooterIconParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ivFooterIcon.setLayoutParams(ivFooterIconParams);
        ivFooterIcon.setImageResource(iconResId);
        setIconTv(ivFooterIcon);
        subView.addView(ivFooterIcon);

        TextView tvFooterCount = new TextView(mContext);
        LinearLayout.LayoutParams tvFooterParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        paddingSize = mContext.getResources().getDimensionPixelSize(R.dimen.weibo_footer_praise_item_count_margin);
        tvFooterParams.leftMargin = paddingSize;
        // Under Arabic the margin is also set as a start margin, so the gap falls on the correct
        // side of the icon in a right-to-left layout.
        if (LanguageUtils.isArabic()) {
            tvFooterParams.setMarginStart(paddingSize);
        }
        setNumTv(tvFooterCount);
        setStyle(tvFooterCount);
        subView.addView(tvFooterCount, tvFooterParams);

        mIvPrivilege = new RelativeLayout(mContext);
        FrameLayout.LayoutParams privilegeParams = new FrameLayout.LayoutParams(mContext.getResources().getDimensionPixelOffset(R.dimen.weibo_footer_praise_item_privilege_width),
                mContext.getResources().getDimensionPixelOffset(R.dimen.weibo_footer_praise_item_privilege_height));
        // The badge sits in the bottom corner on the reading end. That is the bottom start corner
        // for Arabic and the bottom end corner otherwise.
        if (LanguageUtils.isArabic()) {
            privilegeParams.gravity = Gravity.BOTTOM | Gravity.START;
        } else {
            privilegeParams.gravity = Gravity.BOTTOM | Gravity.END;
        }
        mIvPrivilege.setBackgroundResource(R.drawable.social_weibo_icon_praise_num);
        mIvPrivilege.setVisibility(View.INVISIBLE);
        mIvPrivilege.setLayoutParams(privilegeParams);

        mTvPrivilege = new TextView(mContext);
        RelativeLayout.LayoutParams tvPrivilegeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvPrivilegeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tvPrivilegeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mTvPrivilege.setPadding(mContext.getResources().getDimensionPixelOffset(R.dimen.weibo_footer_praise_item_privilege_padding), 0, 0, 0);
        mTvPrivilege.setTextColor(mContext.getResources().getColor(R.color.color1));
        mTvPrivilege.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.fontsize8));
        mTvPrivilege.setVisibility(View.INVISIBLE);
        mIvPrivilege.addView(mTvPrivilege, tvPrivilegeParams);

        contentView.addView(subView);
        contentView.addView(mIvPrivilege);
        setContentView(contentView);
        mIconIv.setImageResource(getIconResId());
    }

    @Override
    public void setMicroblog(MicroblogInfoExt microblogInfo) {
        super.setMicroblog(microblogInfo);
        boolean isPraise = false;
        // With no counter, the button is shown as not praised.
        if (mMicroblogInfo.getObjectCount() != null) {
            isPraise = mMicroblogInfo.getObjectCount().isPraised();
        }
        updateStatus(isPraise);
    }

    public void setPraiseCountChangeCallback(PraiseCountCallback callback) {
        mPraiseCountCallback = callback;
    }

    @Override
    protected String getHintText() {
        return hintText;
    }

    @Override
    protected int getIconResId() {
        return iconResId;
    }

    protected int getSelectIconResId() {
        return iconSelectResId;
    }

    @Override
    protected long getNum() {
        // Returns 0 when the microblog has no counter yet.
        return mMicroblogInfo.getObjectCount() != null ? mMicroblogInfo.getObjectCount().getPraise() : 0;
    }


    @Override
    public void updateStatus(boolean pressed) {
        super.updateStatus(pressed);
        mIconIv.setImageResource(pressed ? getSelectIconResId() : getIconResId());
        // The badge is hidden for local microblogs, when privilege praise is off, and when the
        // remaining quota is 0 or less. Only a positive remainder shows its number.
        if (WeiboUtil.isLocalMicroblog(mMicroblogInfo) ) {
            mIvPrivilege.setVisibility(View.INVISIBLE);
            mTvPrivilege.setVisibility(View.INVISIBLE);
        } else if (!PrivilegeManager.isPrivilegeEnable()) {
            mIvPrivilege.setVisibility(View.INVISIBLE);
            mTvPrivilege.setVisibility(View.INVISIBLE);
        } else {
            int privilegeNum = PrivilegeHelper.getPraisedRemain(mMicroblogInfo.getObjectCount());
            if (privilegeNum > 0) {
                mIvPrivilege.setVisibility(View.VISIBLE);
                mTvPrivilege.setText(String.valueOf(privilegeNum));
                mTvPrivilege.setVisibility(View.VISIBLE);
            } else {
                mIvPrivilege.setVisibility(View.INVISIBLE);
                mTvPrivilege.setText(String.valueOf(0));
                mTvPrivilege.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onFooterItemClick() {
        // Stops here when toastToLogin returns true. The call then skips an ignored tap while a
        // popup batch animation is still running.
        if (WeiboActivityUtils.toastToLogin(mContext)) {
            return;
        }
        if (privilegeEffectStart) {
            return;
        }
        getInteractionPraiseAuthority();
    }

    @RbacCheck(code = "com.nd.social.weibo_interaction_praise_button",componentId = "com.nd.social.weibo")
    private void getInteractionPraiseAuthority() {
        // Chooses the privilege path only when the feature is enabled and the helper allows
        // another privilege praise for this counter. Any other tap toggles an ordinary praise.
        if (PrivilegeManager.isPrivilegeEnable() && PrivilegeHelper.canPrivilegeHelperPraise(mMicroblogInfo.getObjectCount())) {
            doPrivilegePraise();
        } else {
            // doPraise returns the count before the toggle, which is passed on as the old count.
            // A cancel removes all of this user's praises, so that number is passed on.
            CmtIrtObjectCounter counter = mMicroblogInfo.getObjectCount();
            // changedNum must be read before doPraise, because a cancel resets praisedAlready to
            // 0. For example, a praised post at 10 with praisedAlready 3 gives changedNum 3, and
            // doPraise sets the count to 7 and returns 10.
            int changedNum = counter.isPraised() ? counter.getPraisedAlready() : 1;
            handlePraiseCountChanged(doPraise(), PrivilegeManager.NORMAL_PRAISE, changedNum, null);
        }
    }

    /**
     * Set to false when a burst starts and to true once it has been sent or cancelled. Delayed
     * checks left over from the burst then do nothing.
     */
    private boolean isLastPrivilegeClickHandled;

    /**
     * Sends a refresh broadcast and then notifies one listener. An ordinary praise broadcasts the
     * praised flag and new count, and a privilege change broadcasts the whole microblog.
     * mPraiseCountCallback, when set, gets oldCount and the changed number; otherwise mCallback
     * gets oldCount and the new total.
     */
    protected void handlePraiseCountChanged(int oldCount, int addType, int praisePrivilegeCount, MicroblogInfoExt microblogInfo) {
        if (addType == PrivilegeManager.NORMAL_PRAISE) {
            BroadcastHelper.sendRefreshMicroblogLikeBroadcast(mContext, mMicroblogInfo.getId(), mMicroblogInfo.getObjectCount().isPraised(), mMicroblogInfo.getObjectCount().getPraise(), false);
        } else {
            BroadcastHelper.sendRefreshMicroblogPrivilegePraiseBroadcast(mContext, mMicroblogInfo.getId(), microblogInfo);
        }
        if (mPraiseCountCallback != null) {
            mPraiseCountCallback.onPraiseCountChanged(oldCount, praisePrivilegeCount);
        } else if (mCallback != null) {
            mCallback.notifyChangePraiseCount(oldCount, mMicroblogInfo.getObjectCount().getPraise());
        }
    }

    protected void doPrivilegePraise() {
        int remainNum = PrivilegeHelper.getPraisedRemain(mMicroblogInfo.getObjectCount());
        // With no quota left, nothing changes, and the toast shows the maximum from
        // PrivilegeHelper.getMaxPraise.
        if (remainNum <= 0) {
            int maxNum = PrivilegeHelper.getMaxPraise();
            ToastUtil.show(mContext.getResources().getString(R.string.weibo_privilege_praise_max_tips, maxNum));
        } else {
            long lastTimestamp = mLastClickTime;
            long currentTimestamp = mLastClickTime = System.currentTimeMillis();
            CmtIrtObjectCounter counter = mMicroblogInfo.getObjectCount();
            // The first tap of a burst records the starting count. Later taps keep that baseline,
            // so the burst size adds up across taps.
            if (lastTimestamp == 0) {
                mOldCount = counter.getPraise();
            }
            // The counter and display change right away for every tap. Only the request to the
            // service is deferred.
            counter.setPraised(true);
            counter.setPraise(counter.getPraise() + 1);
            counter.setPraisedAlready(counter.getPraisedAlready() + 1);
            updateNum(counter.getPraise());
            updateStatus(true);
            startAnimation();
            if (mPraiseEffectListener != null) {
                float x = mIconIv.getLeft();
                float y = mIconIv.getTop();
                mPraiseEffectListener.preparedForAnimation(1, x, y);
            }
            // rapid clicks are collected and sent together once the user pauses
            if (currentTimestamp - lastTimestamp < MIN_DELAY_MS || lastTimestamp == 0) {
                isLastPrivilegeClickHandled = false;
                Single.just(null).delay(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Object o) {
                        if (!isLastPrivilegeClickHandled && System.currentTimeMillis() - mLastClickTime > MIN_DELAY_MS) {
                            finishPrivilegePraise(mOldCount, counter.getPraise() - mOldCount);
                        }
                    }
                });
            } else {
                finishPrivilegePraise(mOldCount, counter.getPraise() - mOldCount);
            }
            Map<String, Object> stringObjectHashMap = new MapScriptable<>();
            stringObjectHashMap.put("type", "privilege");
            // Logs the burst size so far, counted from mOldCount, and not just this one tap.
            stringObjectHashMap.put("num", counter.getPraise() - mOldCount);
            EventAspect.statisticsEvent(mContext, "social_weibo_action_praise", stringObjectHashMap);
        }
    }

    /**
     * Resetting mLastClickTime to 0 means the next tap starts a new burst with a new baseline.
     */
    private void finishPrivilegePraise(int oldCount, int num) {
        doServicePrivilegePraise(mMicroblogInfo.getUser().getUid(), mContext, num);
        isLastPrivilegeClickHandled = true;
        mLastClickTime = 0;
        handlePraiseCountChanged(oldCount, PrivilegeManager.PRIVILEGE_PRAISE, num, mMicroblogInfo);
    }

    @PullBlackCheckAsyn
    private void doServicePrivilegePraise(@PullBlackUid long userId, @PullBlackActivity Context context, int irtNum) {
        PrivilegeManager.doPrivilegePraise(mMicroblogInfo, irtNum, mViewConfig.bizContextId);
    }

    protected int doPraise() {
        // count is read before any change. It is returned as the old count, and it is the base for
        // the cancel arithmetic.
        CmtIrtObjectCounter counter = mMicroblogInfo.getObjectCount();
        int count = counter.getPraise();
        boolean bPraised = counter.isPraised();
        // The service gets 1 to cancel an existing praise and 0 to add one.
        int actionType = bPraised ? 1 : 0;
        counter.setPraised(!bPraised);
        Map<String, Object> values = new MapScriptable<>();
        if (bPraised) {
            EventStatistics.onEventValue(mContext, "microblog_cancel_praise_microblog");
            // A cancel removes every praise this user has added, extra ones included, and not just
            // one.
            counter.setPraise(count - counter.getPraisedAlready());
            counter.setPraisedAlready(0);
            updateStatus(false);
            startAnimation();
            int nPraiseCount = counter.getPraise();
            updateNum(nPraiseCount);

            values.put("type", "normal");
            EventAspect.statisticsEvent(mContext, "social_weibo_action_cancel_praise", values);
        } else {
            EventStatistics.onEventValue(mContext, "microblog_praise_microblog");
            counter.setPraised(true);
            counter.setPraise(counter.getPraise() + 1);
            counter.setPraisedAlready(counter.getPraisedAlready() + 1);
            updateNum(counter.getPraise());
            updateStatus(true);
            startAnimation();

            values.put("type", "normal");
            EventAspect.statisticsEvent(mContext, "social_weibo_action_praise", values);
        }

        doServiceLike(mMicroblogInfo.getUser().getUid(), mContext, actionType);
        return count;
    }

    @PullBlackCheckAsyn
    private void doServiceLike(@PullBlackUid long userId, @PullBlackActivity Context context, int actionType) {

        // A new like task is started only when there is no earlier task or it is no longer
        // running. While one runs, this call starts no request.
        if (mLikeTask == null || mLikeTask.getStatus() != AsyncTask.Status.RUNNING) {
            mLikeTask = new LikeAsyncTask(mMicroblogInfo, actionType, mContext, mViewConfig);
            WbAsyncTask.executeOnExecutor(mLikeTask);
        }
    }

    private void startAnimation() {
        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.weibo_item_praise_anim);
        mIconIv.startAnimation(anim);
    }

    @Override
    public boolean onLongClick(View v) {
        // The popup opens only when privilege praise is enabled and allowed, the microblog is not
        // local, and no batch animation is running. Returning true consumes the long press, and
        // false leaves it unhandled.
        if(PrivilegeManager.isPrivilegeEnable() && PrivilegeHelper.canPrivilegeHelperPraise(mMicroblogInfo.getObjectCount())
                && mMicroblogInfo != null &&
                !WeiboUtil.isLocalMicroblog(mMicroblogInfo) && !privilegeEffectStart ) {
            PraisePopupView praisePopupView = new PraisePopupView(mContext);
            praisePopupView.setListener(this);
            praisePopupView.showWindow(getFooterItemView(), mMicroblogInfo.getObjectCount());
            return true;
        }
        return false;
    }

    @RbacCheck(code = "com.nd.social.weibo_interaction_praise_button",componentId = "com.nd.social.weibo")
    @Override
    public void onPraiseEffectInvoke(int repeatTimes){
        // Nothing happens without a praise effect listener, so the counter is not changed and
        // nothing is sent in that case.
        if (mPraiseEffectListener != null) {
            privilegeEffectStart = true;
            float x = mIconIv.getLeft();
            float y = mIconIv.getTop();
            mPraiseEffectListener.preparedForAnimation(repeatTimes, x, y);
            mIconIv.setImageDrawable(mContext.getResources().getDrawable(iconSelectResId));
            CmtIrtObjectCounter counter = mMicroblogInfo.getObjectCount();
            // Both numbers are read before the counter is raised, so they hold the same value.
            // They are the starting point for the paced display.
            int oldPraiseNum = counter.getPraise();
            int remain = PrivilegeHelper.getPraisedRemain(mMicroblogInfo.getObjectCount());
            int currentPraiseNum = counter.getPraise();
            counter.setPraised(true);
            counter.setPraise(counter.getPraise() + repeatTimes);
            counter.setPraisedAlready(counter.getPraisedAlready() + repeatTimes);
            // The whole batch is sent at once, while the visible count climbs step by step below.
            doServicePrivilegePraise(mMicroblogInfo.getUser().getUid(), mContext, repeatTimes);
            // The batch is already sent, so it is kept out of any pending burst.
            mOldCount += repeatTimes;
            // zip pairs the numbers 1 to repeatTimes with ticks 10 ms apart, so one number is
            // emitted per tick. For example, starting at 5 with repeatTimes 3 and remain 10, the
            // count shows 6, 7, 8 and the badge shows 9, 8, 7.
            Observable.zip(Observable.range(1, repeatTimes), Observable.interval(10, TimeUnit.MILLISECONDS).take(repeatTimes), new Func2<Integer, Long, Integer>() {
                @Override
                public Integer call(Integer i, Long in) {
                    return i;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
                @Override
                public void onCompleted() {
                    privilegeEffectStart = false;
                }

                @Override
                public void onError(Throwable throwable) {
                    privilegeEffectStart = false;
                }

                @Override
                public void onNext(Integer integer) {
                    int praiseNum;
                    if (integer < repeatTimes) {
                        praiseNum = oldPraiseNum + integer;
                    } else {
                        praiseNum = currentPraiseNum + repeatTimes;
                    }
                    updateNum(praiseNum);
                    updateStatus(true);
                    mTvPrivilege.setText(String.valueOf(remain - integer));
                }
            });
        }
    }


    @Override
    public void onPraiseCancelAll(){
        CmtIrtObjectCounter counter = mMicroblogInfo.getObjectCount();
        // The service is asked to remove this user's praises before the local counter changes.
        PrivilegeManager.cancelAllPrivilegePraise(mMicroblogInfo, mViewConfig.bizContextId);
        // Any pending burst is dropped, since all of this user's praises are removed.
        isLastPrivilegeClickHandled = true;
        mLastClickTime = 0;
        int oldPraiseNum = counter.getPraise();
        counter.setPraised(false);
        counter.setPraise(counter.getPraise() - counter.getPraisedAlready());
        // Read after the total has been lowered but before the reset to 0. It keeps how many
        // praises were removed, which is passed on as the changed number.
        int praiseAlready = counter.getPraisedAlready();
        counter.setPraisedAlready(0);
        int currentPraiseNum = counter.getPraise();
        // A result of 0 or below shows the hint label instead of a number. For example, a total of
        // 12 with 4 of this user's praises leaves 8.
        if (currentPraiseNum > 0) {
            mNumTv.setText(String.valueOf(currentPraiseNum));
        } else {
            mNumTv.setText(hintText);
        }
        mIconIv.setImageDrawable(mContext.getResources().getDrawable(iconResId));
        mTvPrivilege.setText(String.valueOf(PrivilegeHelper.getPraisedRemain(counter)));
        // The badge is made visible here regardless of the remaining quota, unlike updateStatus.
        mTvPrivilege.setVisibility(View.VISIBLE);
        mIvPrivilege.setVisibility(View.VISIBLE);
        handlePraiseCountChanged(oldPraiseNum, PrivilegeManager.PRIVILEGE_PRAISE, praiseAlready, mMicroblogInfo);
    }

    public void setPraiseEffectListener(PrivilegeManager.PraiseEffectListener listener) {
        mPraiseEffectListener = listener;
    }

    /**
     * Receives the count before a change and the number of praises added or removed.
     */
    interface PraiseCountCallback {
        void onPraiseCountChanged(int oldCount, int irtNum);
    }
}
