package com.nd.android.im.remind.sdk.basicService.utils;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.domainModel.alarm.IReceiveAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.ReceiveFinishedAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.ReceiveRunningAlarm;
import com.nd.android.im.remind.sdk.enumConst.AlarmStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the received alarms out of the server's alarm data: a running one can be finished, a
 * finished one and the others are only shown.
 */
public final class DataConverter {

    private DataConverter() {
    }

    public static IReceiveAlarm genRecvAlarmFromBean(AlarmBean pBean) {
        if (AlarmStatus.Running.getValue().equalsIgnoreCase(pBean.getStatus())) {
            return new ReceiveRunningAlarm(pBean);
        }
        if (AlarmStatus.Finished.getValue().equalsIgnoreCase(pBean.getStatus())) {
            return new ReceiveFinishedAlarm(pBean);
        }
        return new BaseReceiveAlarm(pBean);
    }

    public static List<IReceiveAlarm> genRecvAlarmListFromBean(List<AlarmBean> pBeans) {
        List<IReceiveAlarm> alarms = new ArrayList<>();
        if (pBeans != null) {
            for (AlarmBean bean : pBeans) {
                alarms.add(genRecvAlarmFromBean(bean));
            }
        }
        return alarms;
    }
}
