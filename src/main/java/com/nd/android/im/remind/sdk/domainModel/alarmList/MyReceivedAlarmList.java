package com.nd.android.im.remind.sdk.domainModel.alarmList;

import com.nd.android.im.remind.appFactory.event.DispatchAlarmChanged;
import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.basicService.utils.DataConverter;
import com.nd.android.im.remind.sdk.domainModel.alarm.IReceiveAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvRunningAlarm;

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
