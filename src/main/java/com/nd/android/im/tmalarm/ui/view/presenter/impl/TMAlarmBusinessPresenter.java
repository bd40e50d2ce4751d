/*
 * Loads the received-alarm screen's data by fetching the running and finished lists from the given
 * IReceivedAlarmList together and handing both to the view in one call. getRecvListData shows a
 * loading indicator and zips the two list observables into a Pair. It subscribes on the
 * ImComExecutor IO scheduler and delivers on the Android main thread. It then calls either one
 * success callback with both lists or a failure callback plus a toast, and it keeps the
 * subscription in mCompositeSubscription.
 */
package com.nd.android.im.tmalarm.ui.view.presenter.impl;

import com.nd.android.im.remind.ui.view.base.BasePresenter;
import android.util.Pair;

import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvFinishedAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvRunningAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarmList.IReceivedAlarmList;
import com.nd.android.im.tmalarm.ui.view.presenter.ITMAlarmBusinessPresenter;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;

public class TMAlarmBusinessPresenter extends BasePresenter<ITMAlarmBusinessPresenter.IView> implements ITMAlarmBusinessPresenter {
    public TMAlarmBusinessPresenter(IView view) {
        super(view);
    }

    @Override
    public void getRecvListData(IReceivedAlarmList listFactory) {
        // The view may be null, so every view call here and in the callbacks below is guarded.
        if (mView != null) {
            mView.showPending(R.string.alarm_loading);
        }

        //搜索数据
        Observable<List<IRecvRunningAlarm>> obsRun = listFactory.getRunning();
        // Both observables are only built here; neither is subscribed until the zipped chain below
        // is subscribed.
        Observable<List<IRecvFinishedAlarm>> obsFin = listFactory.getFinished();

        //对数据进行聚集
        Observable<Pair<List<IRecvRunningAlarm>, List<IRecvFinishedAlarm>>> obs = Observable.zip(
                obsRun, obsFin, new Func2<List<IRecvRunningAlarm>, List<IRecvFinishedAlarm>, Pair<List<IRecvRunningAlarm>, List<IRecvFinishedAlarm>>>() {
                    @Override
                    public Pair<List<IRecvRunningAlarm>, List<IRecvFinishedAlarm>> call(List<IRecvRunningAlarm> iRecvRunningAlarms, List<IRecvFinishedAlarm> iRecvFinishedAlarms) {
                        // zip calls this once per matching pair of emissions. If running emits a
                        // 3-item list and finished a 5-item list, the view gets one Pair whose
                        // first holds the 3 running alarms and whose second holds the 5 finished
                        // ones. An error from either source skips this and goes to onError.
                        return new Pair<>(iRecvRunningAlarms, iRecvFinishedAlarms);
                    }
                });

        //执行
        mCompositeSubscription.add(obs
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Pair<List<IRecvRunningAlarm>, List<IRecvFinishedAlarm>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            mView.dismissPending();
                            mView.loadRecvListDataFailed();
                            mView.toast(e, R.string.alarm_loading_failed);
                        }
                    }

                    @Override
                    public void onNext(Pair<List<IRecvRunningAlarm>, List<IRecvFinishedAlarm>> listIntegerPair) {
                        if (mView != null) {
                            mView.dismissPending();
                            // first is the running list and second the finished list, matching the
                            // argument order given to zip.
                            mView.loadRecvListDataSuccess(listIntegerPair.first, listIntegerPair.second);
                        }
                    }
                }));
    }
}
