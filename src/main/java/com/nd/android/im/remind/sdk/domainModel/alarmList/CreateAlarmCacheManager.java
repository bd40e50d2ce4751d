package com.nd.android.im.remind.sdk.domainModel.alarmList;

import com.nd.android.im.remind.sdk.domainModel.alarm.ICreateAlarm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The created alarms loaded so far, per business; cleared on logout.
 */
public final class CreateAlarmCacheManager {

    private static final CreateAlarmCacheManager INSTANCE = new CreateAlarmCacheManager();

    private final Map<String, Map<String, ICreateAlarm>> mAlarms = new HashMap<>();

    private CreateAlarmCacheManager() {
    }

    public static CreateAlarmCacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String pBizCode, ICreateAlarm pAlarm) {
        Map<String, ICreateAlarm> alarms = mAlarms.get(pBizCode);
        if (alarms == null) {
            alarms = new LinkedHashMap<>();
            mAlarms.put(pBizCode, alarms);
        }
        alarms.put(pAlarm.getAlarmID(), pAlarm);
    }

    public synchronized List<ICreateAlarm> get(String pBizCode) {
        Map<String, ICreateAlarm> alarms = mAlarms.get(pBizCode);
        return alarms == null ? new ArrayList<ICreateAlarm>() : new ArrayList<>(alarms.values());
    }

    public synchronized void clear() {
        mAlarms.clear();
    }
}
