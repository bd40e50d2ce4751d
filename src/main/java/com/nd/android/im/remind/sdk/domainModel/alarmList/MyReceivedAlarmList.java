package com.nd.android.im.remind.sdk.domainModel.alarmList;

import com.nd.android.im.remind.appFactory.event.DispatchAlarmChanged;
import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.basicService.utils.DataConverter;
import com.nd.android.im.remind.sdk.domainModel.alarm.IReceiveAlarm;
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
                List<IRecvRunningAlarm> running = new ArrayList<>();
                for (IReceiveAlarm alarm : RemindServiceFactory.getInstance().getAlarmStorageService().getAll()) {
                    if (alarm instanceof IRecvRunningAlarm && mBizCode.equals(alarm.getBizCode())) {
                        running.add((IRecvRunningAlarm) alarm);
                    }
                }
                return running;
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
                List<IReceiveAlarm> all = RemindServiceFactory.getInstance().getAlarmStorageService().getAll();
                List<IReceiveAlarm> updated = new ArrayList<>();
                for (IReceiveAlarm kept : all) {
                    if (!pAlarmID.equals(kept.getAlarmID())) {
                        updated.add(kept);
                    }
                }
                updated.add(alarm);
                RemindServiceFactory.getInstance().getAlarmStorageService().init(updated);
                return alarm;
            }
        });
    }
}
