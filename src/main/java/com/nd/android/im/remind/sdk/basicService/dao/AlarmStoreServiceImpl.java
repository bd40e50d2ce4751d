package com.nd.android.im.remind.sdk.basicService.dao;

import com.nd.android.im.remind.sdk.domainModel.alarm.IReceiveAlarm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The received alarms in memory, in the order the server sent them.
 */
public class AlarmStoreServiceImpl implements IAlarmStoreService {

    private final Map<String, IReceiveAlarm> mAlarms = new LinkedHashMap<>();

    @Override
    public synchronized void init(List<IReceiveAlarm> pAlarms) {
        mAlarms.clear();
        if (pAlarms != null) {
            for (IReceiveAlarm alarm : pAlarms) {
                mAlarms.put(alarm.getAlarmID(), alarm);
            }
        }
    }

    @Override
    public synchronized List<IReceiveAlarm> getAll() {
        return new ArrayList<>(mAlarms.values());
    }

    @Override
    public synchronized IReceiveAlarm getByAlarmID(String pAlarmID) {
        return mAlarms.get(pAlarmID);
    }

    @Override
    public synchronized void remove(String pAlarmID) {
        mAlarms.remove(pAlarmID);
    }

    @Override
    public synchronized void clear() {
        mAlarms.clear();
    }
}
