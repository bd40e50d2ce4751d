/*
 * Fetches one alarm by ID through IAlarmBusiness.getAlarmFromServer and reports it to the detail
 * view. getAlarm shows a loading indicator, runs the request on the ImComExecutor IO scheduler and
 * switches to the Android main thread. It then either passes the BaseAlarm to loadAlarmSuccess or
 * calls loadAlarmFailed plus an error toast, and both paths dismiss the indicator first.
 */
package com.nd.android.im.tmalarm.ui.view.presenter.impl;

import com.nd.android.im.remind.ui.view.base.BasePresenter;
import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseAlarm;
import com.nd.android.im.tmalarm.ui.view.presenter.ITMAlarmDetailPresenter;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.im.common.executor.ImComExecutor;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class TMAlarmDetailPresenter extends BasePresenter<ITMAlarmDetailPresenter.IView> implements ITMAlarmDetailPresenter {
    public TMAlarmDetailPresenter(IView view) {
        super(view);
    }

    @Override
    public void getAlarm(IAlarmBusiness business, String alarmId) {
        if (mView != null) {
            mView.showPending(R.string.alarm_loading);
        }

        // The subscription is added to mCompositeSubscription, where it is held with the
        // presenter's other subscriptions.
        mCompositeSubscription.add(business.getAlarmFromServer(alarmId)
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseAlarm>() {
                    // The view is updated only in onNext and onError; completion adds nothing.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            mView.dismissPending();
                            mView.loadAlarmFailed();
                            mView.toast(e, R.string.alarm_loading_failed);
                        }
                    }

                    @Override
                    public void onNext(BaseAlarm baseAlarm) {
                        if (mView != null) {
                            mView.dismissPending();
                            mView.loadAlarmSuccess(baseAlarm);
                        }
                    }
                })
        );
    }
}
