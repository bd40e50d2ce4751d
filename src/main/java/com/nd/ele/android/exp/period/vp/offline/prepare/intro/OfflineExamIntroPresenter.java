/*
 * Presenter for an offline exam intro screen: it renders the exam detail passed at construction on
 * start, and requestData fetches a fresh detail off the UI thread, renders it and broadcasts it.
 * Enrollment and pay-info visibility depend on both the current detail and the last MapScriptable
 * given to refreshEnrollInfo, which is kept in a field so every later render can reapply it.
 * Requests are tracked in a CompositeSubscription that unSubscribe clears.
 */
package com.nd.ele.android.exp.period.vp.offline.prepare.intro;

import android.content.Context;

import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.ele.android.exp.data.exception.ExpBizException;
import com.nd.ele.android.exp.data.model.period.OfflineExamDetail;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class OfflineExamIntroPresenter implements OfflineExamIntroContract.Presenter {

    private OfflineExamIntroContract.View mView;
    private DataLayer.OfflineExamGatewayService mOfflineExamGatewayService;

    private String mOfflineExamId;

    private CompositeSubscription mSubscriptions;

    private Context mContext;
    private OfflineExamDetail mOfflineExamDetail;
    private MapScriptable mEnrollInfo;

    public OfflineExamIntroPresenter(Context context, OfflineExamIntroContract.View view, DataLayer.OfflineExamGatewayService service, OfflineExamDetail detail) {
        mContext = context;
        mView = view;
        this.mOfflineExamGatewayService = service;
        this.mOfflineExamDetail = detail;
        // The detail must be non-null here, because its id is read at once and reused by every
        // later fetch and analytics call.
        this.mOfflineExamId = detail.getId();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void refreshEnrollInfo(final MapScriptable enrollInfo) {
        this.mEnrollInfo = enrollInfo;
        if(!isNeedEnroll() || enrollInfo == null){
            mView.showPriceInfoView(false);
            mView.showDiscountInfoView(false);
            mView.showVipInfoView(false);
            mView.showPayinfoDivider(false);
            return;
        }
        mView.showPriceInfoView(false);
        mView.showDiscountInfoView(false);
        mView.showVipInfoView(false);
        mView.showPayinfoDivider(false);

        if (enrollInfo != null
                && enrollInfo.containsKey("KEY_ELENROLL_IS_SHOW_PAY_INFO")) {
            // The value is cast and unboxed, so a missing-type or null value under this key throws
            // instead of hiding the views.
            final boolean isShowPayInfo = (boolean) enrollInfo.get("KEY_ELENROLL_IS_SHOW_PAY_INFO");
            if (isShowPayInfo) {
                mView.showPriceInfoView(true);
                mView.setPriceType(!isShowPayInfo);
                mView.showDiscountInfoView(true);
                mView.showVipInfoView(true);
                mView.showPayinfoDivider(true);
            }
        }
    }

    @Override
    public void requestData() {
        // Fetches on the io scheduler and delivers on the ui scheduler, so both callbacks may
        // touch the view directly.
        Subscription subscription = mOfflineExamGatewayService.getOfflineExamDetail(mOfflineExamId)
                .subscribeOn(SchedulerProvider.getInstance().io())
                .observeOn(SchedulerProvider.getInstance().ui())
                .subscribe(new Action1<OfflineExamDetail>() {
                    @Override
                    public void call(OfflineExamDetail offlineExamDetail) {
                        // Stored before rendering so that isNeedEnroll, used by refreshEnrollInfo,
                        // reads the new detail rather than the one from construction.
                        mOfflineExamDetail = offlineExamDetail;
                        mView.setLoadingIndicator(false);
                        mView.setRefreshing(false);
                        handleOfflineExamDetail(offlineExamDetail);
                        // The refreshed detail is posted under two sticky event keys after the
                        // screen has been updated.
                        EventBus.postEventSticky("ele_exp_ped_after_refresh_offline_exam_detail", offlineExamDetail);
                        EventBus.postEventSticky("ele_exp_ped_refresh_room_list", offlineExamDetail);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.setLoadingIndicator(false);
                        mView.setRefreshing(false);
                        mView.showErrorIndicator(throwable);
                    }
                });
        // Tracked so unSubscribe can cancel a fetch that is still pending.
        mSubscriptions.add(subscription);
    }

    @Override
    public void start() {
        handleOfflineExamDetail(mOfflineExamDetail);
    }

    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            // clear cancels the tracked subscriptions but leaves the composite usable, so a later
            // requestData can still add to it.
            mSubscriptions.clear();
        }
    }

    /**
     * A null detail shows an error; otherwise it records a view event, refreshes the screen and
     * sets the enrollment section.
     */
    private void handleOfflineExamDetail(OfflineExamDetail offlineExamDetail) {
        if (offlineExamDetail == null) {
            mView.showErrorIndicator(new ExpBizException());
        } else {
            ExamPlayerAnalyticsUtil.view(mOfflineExamId);
            mView.refreshView(offlineExamDetail);
            // With status 2, passing null hides every pay view, and the saved info is restored
            // afterwards so a later render can show the pay views again.
            if (offlineExamDetail.getExamStatus() == 2) {
                MapScriptable storedEnrollInfo = mEnrollInfo;
                refreshEnrollInfo(null);
                mEnrollInfo = storedEnrollInfo;
                mView.showEnrollInfoView(false);
            } else {
                if (offlineExamDetail.isNeedEnroll()) {
                    mView.showEnrollInfoView(true);
                } else {
                    mView.showEnrollInfoView(false);
                }
                // Reapplies the last enrollment info against the current detail, so a new detail
                // can change pay-view visibility without a fresh call from outside.
                refreshEnrollInfo(mEnrollInfo);
            }
        }
    }

    private boolean isNeedEnroll() {
        return mOfflineExamDetail != null && mOfflineExamDetail.isNeedEnroll();
    }
}
