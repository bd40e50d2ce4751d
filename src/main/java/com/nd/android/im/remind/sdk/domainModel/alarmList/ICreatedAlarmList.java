package com.nd.android.im.remind.sdk.domainModel.alarmList;

import com.nd.android.im.remind.appFactory.event.DispatchAlarmChanged;
import com.nd.android.im.remind.sdk.domainModel.alarm.ICreateAlarm;

import rx.Observable;

/**
 * The alarms of one business that the current user created.
 */
public interface ICreatedAlarmList {

    /**
     * Reloads a changed alarm from the server and keeps it.
     */
    Observable<ICreateAlarm> onAlarmChanged(String pAlarmID, DispatchAlarmChanged pChanged);
}
