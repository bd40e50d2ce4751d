package com.nd.android.im.remind.sdk.domainModel.alarmList;

import com.nd.android.im.remind.appFactory.event.DispatchAlarmChanged;
import com.nd.android.im.remind.sdk.domainModel.alarm.ICreateAlarm;

import com.nd.android.im.remind.sdk.domainModel.alarm.ICreateFinishedAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.ICreateRunningAlarm;

import java.util.List;

import rx.Observable;

/**
 * The alarms of one business that the current user created.
 */
public interface ICreatedAlarmList {

    /**
     * @return the created alarms of the business that are ringing, from the server
     */
    Observable<List<ICreateRunningAlarm>> getRunning();

    /**
     * @return the created alarms of the business that are finished, from the server
     */
    Observable<List<ICreateFinishedAlarm>> getFinished();


    /**
     * Reloads a changed alarm from the server and keeps it.
     */
    Observable<ICreateAlarm> onAlarmChanged(String pAlarmID, DispatchAlarmChanged pChanged);
}
