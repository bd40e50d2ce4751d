package com.nd.hy.android.refactor.elearning.carlibrary.temp;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The registered card templates, by resource type followed by scene code.
 */
public enum TempFactoty {
    INSTANCE;

    private final Map<String, TempData> mTemps = new ConcurrentHashMap<>();

    public void registerTempData(List<TempData> tempDatas) {
        for (TempData tempData : tempDatas) {
            registerTempData(tempData.key(), tempData);
        }
    }

    public void registerTempData(String key, TempData tempData) {
        mTemps.put(key, tempData);
    }

    /** The template; null when none is registered. */
    public TempData getTempData(String key) {
        return key == null ? null : mTemps.get(key);
    }
}
