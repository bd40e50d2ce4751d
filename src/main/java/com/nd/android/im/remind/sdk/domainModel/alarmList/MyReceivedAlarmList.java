package com.nd.android.im.remind.sdk.domainModel.alarmList;

import com.nd.android.im.remind.appFactory.event.DispatchAlarmChanged;
import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.basicService.utils.DataConverter;
import com.nd.android.im.remind.sdk.domainModel.alarm.IReceiveAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvFinishedAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvRunningAlarm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * The received alarms of a business, out of the alarms kept since the last sync.
 */
public class MyReceivedAlarmList implements IReceivedAlarmList {

    private final String mBizCode;

    public MyReceivedAlarmList(String pBizCode) {
        mBizCode = pBizCode;
    }

    @Override
    public Observable<List<IRecvRunningAlarm>> getRunning() {
        return Observable.fromCallable(new Callable<List<IRecvRunningAlarm>>() {
            @Override
            public List<IRecvRunningAlarm> call() {
                return RemindServiceFactory.getInstance().getAlarmStorageService().getRunnings(mBizCode);
            }
        });
    }

    @Override
    public Observable<List<IRecvFinishedAlarm>> getFinished() {
        return Observable.fromCallable(new Callable<List<IRecvFinishedAlarm>>() {
            @Override
            public List<IRecvFinishedAlarm> call() {
                List<IRecvFinishedAlarm> finished = new ArrayList<>();
                for (IReceiveAlarm alarm : RemindServiceFactory.getInstance().getAlarmStorageService().getAll()) {
                    if (alarm instanceof IRecvFinishedAlarm && mBizCode != null && mBizCode.equals(alarm.getBizCode())) {
                        finished.add((IRecvFinishedAlarm) alarm);
                    }
                }
                return finished;
            }
        });
    }

    @Override
    public Observable<IRecvFinishedAlarm> getFinishByID(final String pAlarmID) {
        return Observable.fromCallable(new Callable<IRecvFinishedAlarm>() {
            @Override
            public IRecvFinishedAlarm call() throws Exception {
                AlarmBean bean = RemindServiceFactory.getInstance().getAlarmHttpService().getDetail(pAlarmID);
                IReceiveAlarm alarm = DataConverter.genRecvAlarmFromBean(bean);
                if (!(alarm instanceof IRecvFinishedAlarm)) {
                    throw new IllegalStateException("alarm " + pAlarmID + " is not finished: " + bean.getStatus());
                }
                RemindServiceFactory.getInstance().getAlarmStorageService().add(alarm);
                return (IRecvFinishedAlarm) alarm;
            }
        });
    }

    @Override
    public Observable<IReceiveAlarm> onAlarmChanged(final String pAlarmID, DispatchAlarmChanged pChanged) {
        return Observable.fromCallable(new Callable<IReceiveAlarm>() {
            @Override
            public IReceiveAlarm call() throws Exception {
                AlarmBean bean = RemindServiceFactory.getInstance().getAlarmHttpService().getDetail(pAlarmID);
                IReceiveAlarm alarm = DataConverter.genRecvAlarmFromBean(bean);
                RemindServiceFactory.getInstance().getAlarmStorageService().add(alarm);
                return alarm;
            }
        });
    }
}
