package com.nd.android.im.remind.sdk.domainModel.alarmList;

import com.nd.android.im.remind.appFactory.event.DispatchAlarmChanged;
import com.nd.android.im.remind.sdk.domainModel.alarm.IReceiveAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvFinishedAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvRunningAlarm;

import java.util.List;

import rx.Observable;

/**
 * The alarms of one business that the current user received.
 */
public interface IReceivedAlarmList {

    /**
     * @return the received alarms of the business that are ringing
     */
    Observable<List<IRecvRunningAlarm>> getRunning();

    /**
     * @return the received alarms of the business that are finished
     */
    Observable<List<IRecvFinishedAlarm>> getFinished();

    /**
     * Reads a finished alarm from the server and keeps it; an error when it is not finished.
     */
    Observable<IRecvFinishedAlarm> getFinishByID(String pAlarmID);

    /**
     * Reloads a changed alarm from the server and keeps it.
     */
    Observable<IReceiveAlarm> onAlarmChanged(String pAlarmID, DispatchAlarmChanged pChanged);
}
