package com.nd.android.im.remind.sdk.domainModel.alarmList;

import com.nd.android.im.remind.appFactory.event.DispatchAlarmChanged;
import com.nd.android.im.remind.sdk.domainModel.alarm.IReceiveAlarm;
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
     * Reloads a changed alarm from the server and keeps it.
     */
    Observable<IReceiveAlarm> onAlarmChanged(String pAlarmID, DispatchAlarmChanged pChanged);
}
