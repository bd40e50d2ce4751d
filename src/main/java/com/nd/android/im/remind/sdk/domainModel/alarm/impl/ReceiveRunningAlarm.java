package com.nd.android.im.remind.sdk.domainModel.alarm.impl;

import android.support.annotation.NonNull;

import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvRunningAlarm;

import java.util.concurrent.Callable;

import rx.Observable;

/**
 * A received alarm that is ringing; finishing it tells the server and drops it from the local
 * store.
 */
public class ReceiveRunningAlarm extends BaseReceiveAlarm implements IRecvRunningAlarm {

    public ReceiveRunningAlarm(@NonNull AlarmBean pData) {
        super(pData);
    }

    @Override
    public Observable<Boolean> finish() {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                RemindServiceFactory.getInstance().getAlarmHttpService().finish(getAlarmID());
                RemindServiceFactory.getInstance().getAlarmStorageService().delete(ReceiveRunningAlarm.this);
                return true;
            }
        });
    }
}
