/*
 * Loads the data for alarms the user created by requesting the running and finished lists from an
 * ICreatedAlarmList together and pairing them, so the view receives both in one call.
 * getCreateListData shows a loading indicator, zips the two observables, subscribes on the
 * ImComExecutor network scheduler and observes on the Android main thread. Success hands both
 * lists to loadCreateListDataSuccess. Failure calls loadCreateListDataFailed and toasts the error.
 */
package com.nd.android.im.tmalarm.ui.view.presenter.impl;

import com.nd.android.im.remind.ui.view.base.BasePresenter;
import android.util.Pair;

import com.nd.android.im.remind.sdk.domainModel.alarm.ICreateFinishedAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.ICreateRunningAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarmList.ICreatedAlarmList;
import com.nd.android.im.tmalarm.ui.view.presenter.ITMAlarmMyCreatePresenter;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;

public class TMAlarmMyCreatePresenter extends BasePresenter<ITMAlarmMyCreatePresenter.IView> implements ITMAlarmMyCreatePresenter {
    public TMAlarmMyCreatePresenter(IView view) {
        super(view);
    }

    @Override
    public void getCreateListData(ICreatedAlarmList listFactory) {
        // The null check lets the method run with no view attached. The callbacks repeat it
        // because they run later, on the main thread.
        if (mView != null) {
            mView.showPending(R.string.alarm_loading);
        }

        //搜索数据
        Observable<List<ICreateRunningAlarm>> obsRun = listFactory.getRunning();
        Observable<List<ICreateFinishedAlarm>> obsFin = listFactory.getFinished();

        //对数据进行聚集
        Observable<Pair<List<ICreateRunningAlarm>, List<ICreateFinishedAlarm>>> obs = Observable.zip(
                obsRun, obsFin, new Func2<List<ICreateRunningAlarm>, List<ICreateFinishedAlarm>, Pair<List<ICreateRunningAlarm>, List<ICreateFinishedAlarm>>>() {
                    @Override
                    public Pair<List<ICreateRunningAlarm>, List<ICreateFinishedAlarm>> call(List<ICreateRunningAlarm> iCreateRunningAlarms, List<ICreateFinishedAlarm> iCreateFinishedAlarms) {
                        // zip waits until both sources have emitted. If getRunning emits a list of
                        // 2 and getFinished a list of 4, this builds one Pair of those two lists.
                        // If either source errors, no Pair is built and onError runs.
                        return new Pair<>(iCreateRunningAlarms, iCreateFinishedAlarms);
                    }
                }
        );

        //执行
        mCompositeSubscription.add(obs
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Pair<List<ICreateRunningAlarm>, List<ICreateFinishedAlarm>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The stack trace is printed before the view is updated, and the toast
                        // receives the Throwable itself along with the loading-failed string
                        // resource.
                        e.printStackTrace();
                        if (mView != null) {
                            mView.dismissPending();
                            mView.loadCreateListDataFailed();
                            mView.toast(e, R.string.alarm_loading_failed);
                        }
                    }

                    @Override
                    public void onNext(Pair<List<ICreateRunningAlarm>, List<ICreateFinishedAlarm>> listIntegerPair) {
                        if (mView != null) {
                            mView.dismissPending();
                            // first carries the running alarms and second the finished ones, in
                            // the order they were passed to zip.
                            mView.loadCreateListDataSuccess(listIntegerPair.first, listIntegerPair.second);
                        }
                    }
                }));
    }
}
