package com.nd.android.im.remind.sdk.basicService.dao;

import com.nd.android.im.remind.sdk.domainModel.alarm.IReceiveAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvRunningAlarm;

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

    /**
     * @return the kept alarms of the business that are ringing
     */
    List<IRecvRunningAlarm> getRunnings(String pBizCode);

    /**
     * Keeps the alarm (replacing one with the same id).
     */
    void add(IReceiveAlarm pAlarm);

    /**
     * Drops the alarm with the same id.
     */
    void delete(IReceiveAlarm pAlarm);

    /**
     * Drops the alarms of the business that come from the remind.
     */
    void deleteAll(String pBizCode, String pRemindID);

    void clear();
}
