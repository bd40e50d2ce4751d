package com.nd.android.im.remind.sdk.basicService.dao;

import com.nd.android.im.remind.sdk.domainModel.alarm.IReceiveAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvRunningAlarm;

import java.util.ArrayList;
import java.util.Iterator;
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
    public synchronized List<IRecvRunningAlarm> getRunnings(String pBizCode) {
        List<IRecvRunningAlarm> running = new ArrayList<>();
        for (IReceiveAlarm alarm : mAlarms.values()) {
            if (alarm instanceof IRecvRunningAlarm && pBizCode != null && pBizCode.equals(alarm.getBizCode())) {
                running.add((IRecvRunningAlarm) alarm);
            }
        }
        return running;
    }

    @Override
    public synchronized void add(IReceiveAlarm pAlarm) {
        mAlarms.put(pAlarm.getAlarmID(), pAlarm);
    }

    @Override
    public synchronized void delete(IReceiveAlarm pAlarm) {
        mAlarms.remove(pAlarm.getAlarmID());
    }

    @Override
    public synchronized void deleteAll(String pBizCode, String pRemindID) {
        Iterator<IReceiveAlarm> it = mAlarms.values().iterator();
        while (it.hasNext()) {
            IReceiveAlarm alarm = it.next();
            if (pBizCode != null && pBizCode.equals(alarm.getBizCode())
                    && pRemindID != null && pRemindID.equals(alarm.getRemindID())) {
                it.remove();
            }
        }
    }

    @Override
    public synchronized void clear() {
        mAlarms.clear();
    }
}
