/*
 * Looks up one remind request by ID and shows it in the unprocessed-item detail view. getUnProcess
 * shows a loading indicator and subscribes to IRemindRequestList.getRequestByID on the
 * ImComExecutor network scheduler, observing on the Android main thread. It ends in
 * loadUnProcessSuccess with the request or in loadUnProcessFailed with an error toast, and both
 * paths dismiss the indicator first.
 */
package com.nd.android.im.tmalarm.ui.view.presenter.impl;

import com.nd.android.im.remind.ui.view.base.BasePresenter;
import com.nd.android.im.remind.sdk.domainModel.remindRequest.IRemindRequest;
import com.nd.android.im.remind.sdk.domainModel.remindRequest.IRemindRequestList;
import com.nd.android.im.tmalarm.ui.view.presenter.ITMAlarmUnProcessDetailPresenter;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.im.common.executor.ImComExecutor;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class TMAlarmUnProcessDetailPresenter extends BasePresenter<ITMAlarmUnProcessDetailPresenter.IView> implements ITMAlarmUnProcessDetailPresenter {
    public TMAlarmUnProcessDetailPresenter(IView view) {
        super(view);
    }

    @Override
    public void getUnProcess(IRemindRequestList list, String toDoId) {
        if (mView != null) {
            mView.showPending(R.string.alarm_loading);
        }

        mCompositeSubscription.add(list.getRequestByID(toDoId)
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IRemindRequest>() {
                    // The view is updated only in onNext and onError; completion adds nothing.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            mView.dismissPending();
                            mView.loadUnProcessFailed();
                            mView.toast(e, R.string.alarm_loading_failed);
                        }
                    }

                    @Override
                    public void onNext(IRemindRequest iRemindRequest) {
                        // Each emitted request dismisses the indicator before it reaches the view,
                        // like the error path above.
                        if (mView != null) {
                            mView.dismissPending();
                            mView.loadUnProcessSuccess(iRemindRequest);
                        }
                    }
                })
        );
    }
}
