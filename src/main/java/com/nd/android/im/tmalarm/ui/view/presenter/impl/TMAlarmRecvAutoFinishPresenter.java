/*
 * Finishes a received running alarm and then fetches its finished form for the view. autoFinish
 * shows a dealing indicator and calls finish() on the running alarm. Through flatMap it chains to
 * IReceivedAlarmList.getFinishByID with that alarm's ID, so the lookup starts only after finish()
 * emits. The chain runs on the ImComExecutor network scheduler and reports on the Android main
 * thread, either through onAutoFinishSuccess with the finished alarm or through onAutoFinishFailed
 * with a toast.
 */
package com.nd.android.im.tmalarm.ui.view.presenter.impl;

import com.nd.android.im.remind.ui.view.base.BasePresenter;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvFinishedAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvRunningAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarmList.IReceivedAlarmList;
import com.nd.android.im.tmalarm.ui.view.presenter.ITMAlarmRecvAutoFinishPresenter;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.im.common.executor.ImComExecutor;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class TMAlarmRecvAutoFinishPresenter extends BasePresenter<ITMAlarmRecvAutoFinishPresenter.IView> implements ITMAlarmRecvAutoFinishPresenter {
    public TMAlarmRecvAutoFinishPresenter(IView view) {
        super(view);
    }

    @Override
    public void autoFinish(final IReceivedAlarmList listFactory, final IRecvRunningAlarm runningAlarm) {
        if (mView != null) {
            mView.showPending(R.string.alarm_dealing);
        }

        mCompositeSubscription.add(runningAlarm.finish().flatMap(new Func1<Boolean, Observable<IRecvFinishedAlarm>>() {
                                                                     @Override
                                                                     public Observable<IRecvFinishedAlarm> call(Boolean aBoolean) {
                                                                         // The emitted Boolean is not inspected, so any
                                                                         // emission from finish() starts a lookup by the same
                                                                         // alarm ID. An error from finish() bypasses this
                                                                         // call and reaches onError directly.
                                                                         return listFactory.getFinishByID(runningAlarm.getAlarmID());
                                                                     }
                                                                 }
                )
                        .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<IRecvFinishedAlarm>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                if (mView != null) {
                                    mView.dismissPending();
                                    mView.onAutoFinishFailed();
                                    // Uses the dealing-failed string rather than the
                                    // loading-failed one, matching the dealing indicator shown at
                                    // the start.
                                    mView.toast(e, R.string.alarm_dealing_failed);
                                }
                            }

                            @Override
                            public void onNext(IRecvFinishedAlarm iRecvFinishedAlarm) {
                                if (mView != null) {
                                    mView.dismissPending();
                                    // The view receives the finished alarm returned by
                                    // getFinishByID, not the running alarm passed in.
                                    mView.onAutoFinishSuccess(iRecvFinishedAlarm);
                                }
                            }
                        }));
    }
}
