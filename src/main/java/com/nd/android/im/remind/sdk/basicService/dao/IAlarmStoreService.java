package com.nd.android.im.remind.sdk.basicService.dao;

import com.nd.android.im.remind.sdk.domainModel.alarm.IReceiveAlarm;

import java.util.List;

/**
 * The received alarms of the current user, kept in memory after each sync with the server.
 */
public interface IAlarmStoreService {

    /**
     * Replaces the kept alarms (null: none).
     */
    void init(List<IReceiveAlarm> pAlarms);

    List<IReceiveAlarm> getAll();

    /**
     * @return the alarm, null when it is not kept
     */
    IReceiveAlarm getByAlarmID(String pAlarmID);

    void remove(String pAlarmID);

    void clear();
}
