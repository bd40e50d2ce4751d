package com.nd.android.im.remind.sdk.domainModel.alarmList;

import com.nd.android.im.remind.appFactory.event.DispatchAlarmChanged;
import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.domainModel.alarm.ICreateAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseAlarm;

import java.util.concurrent.Callable;

import rx.Observable;

/**
 * The created alarms of a business; changed ones are reloaded into the
 * {@link CreateAlarmCacheManager}.
 */
public class MyCreatedAlarmList implements ICreatedAlarmList {

    private final String mBizCode;

    public MyCreatedAlarmList(String pBizCode) {
        mBizCode = pBizCode;
    }

    @Override
    public Observable<ICreateAlarm> onAlarmChanged(final String pAlarmID, DispatchAlarmChanged pChanged) {
        return Observable.fromCallable(new Callable<ICreateAlarm>() {
            @Override
            public ICreateAlarm call() throws Exception {
                AlarmBean bean = RemindServiceFactory.getInstance().getAlarmHttpService().getDetail(pAlarmID);
                ICreateAlarm alarm = new CreatedAlarm(bean);
                CreateAlarmCacheManager.getInstance().put(mBizCode, alarm);
                return alarm;
            }
        });
    }

    private static class CreatedAlarm extends BaseAlarm implements ICreateAlarm {

        CreatedAlarm(AlarmBean pData) {
            super(pData);
        }
    }
}
