package com.nd.android.im.remind.sdk.domainModel;

import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarmList.ICreatedAlarmList;
import com.nd.android.im.remind.sdk.domainModel.alarmList.IReceivedAlarmList;

import rx.Observable;

/**
 * A kind of remind (a business, known by its code): its name, the alarms the user created and
 * received in it, and the views that show them.
 */
public interface IAlarmBusiness {

    String getBizCode();

    String getBizName();

    int getBizResID();

    /**
     * @return the views of this business; null when it shows nothing
     */
    IViewProvider getViewProvider();

    ICreatedAlarmList getCreatedAlarmList();

    IReceivedAlarmList getReceivedAlarmList();

    Observable<BaseAlarm> getAlarmFromServer(String pAlarmID);
}
