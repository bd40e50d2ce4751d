package com.nd.android.im.remind.sdk.domainModel.alarmList;

import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBeanList;
import com.nd.android.im.remind.sdk.domainModel.alarm.ICreateFinishedAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.ICreateRunningAlarm;
import com.nd.android.im.remind.sdk.enumConst.AlarmStatus;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import com.nd.android.im.remind.appFactory.event.DispatchAlarmChanged;
import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.domainModel.alarm.ICreateAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseAlarm;

import java.util.concurrent.Callable;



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
    public Observable<List<ICreateRunningAlarm>> getRunning() {
        return Observable.fromCallable(new Callable<List<ICreateRunningAlarm>>() {
            @Override
            public List<ICreateRunningAlarm> call() throws Exception {
                List<ICreateRunningAlarm> running = new ArrayList<>();
                for (AlarmBean bean : getCreated(AlarmStatus.Running)) {
                    running.add(new CreatedRunningAlarm(bean));
                }
                return running;
            }
        });
    }

    @Override
    public Observable<List<ICreateFinishedAlarm>> getFinished() {
        return Observable.fromCallable(new Callable<List<ICreateFinishedAlarm>>() {
            @Override
            public List<ICreateFinishedAlarm> call() throws Exception {
                List<ICreateFinishedAlarm> finished = new ArrayList<>();
                for (AlarmBean bean : getCreated(AlarmStatus.Finished)) {
                    finished.add(new CreatedFinishedAlarm(bean));
                }
                return finished;
            }
        });
    }

    private List<AlarmBean> getCreated(AlarmStatus pStatus) throws DaoException {
        AlarmBeanList list = RemindServiceFactory.getInstance().getAlarmHttpService()
                .getCreatedList(mBizCode, pStatus.getValue(), 0, BusinessConfig.PageSize);
        return list == null || list.getAlarms() == null ? new ArrayList<AlarmBean>() : list.getAlarms();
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

    private static class CreatedRunningAlarm extends CreatedAlarm implements ICreateRunningAlarm {

        CreatedRunningAlarm(AlarmBean pData) {
            super(pData);
        }
    }

    private static class CreatedFinishedAlarm extends CreatedAlarm implements ICreateFinishedAlarm {

        CreatedFinishedAlarm(AlarmBean pData) {
            super(pData);
        }
    }
}
