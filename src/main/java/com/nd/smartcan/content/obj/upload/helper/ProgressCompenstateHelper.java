/*
 * Keeps reported upload progress from going backwards. One shared instance holds the highest
 * progress seen for each key; compenstate returns that cached value in place of a lower one,
 * setProgress overwrites it, and clear or clearAll drop entries.
 */
package com.nd.smartcan.content.obj.upload.helper;

import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 进度条补偿处理类
 *
 */
public class ProgressCompenstateHelper {
    private final String TAG = ProgressCompenstateHelper.class.getSimpleName();
    private static ProgressCompenstateHelper instance;
    /**
     * ConcurrentHashMap lets upload threads update it at the same time, but it throws
     * NullPointerException for a null key or value.
     */
    private Map<String, Long> mProgressCacheMap = new ConcurrentHashMap<String, Long>();

    public ProgressCompenstateHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取实例
     * @return
     */
    public static synchronized ProgressCompenstateHelper getInstance() {
        // The instance is created lazily under the class lock. The constructor is public, so
        // objects made with new get their own separate map.
        if (instance == null) {
            instance = new ProgressCompenstateHelper();
        }
        return instance;
    }

    /**
     * 补偿
     * @param key
     * @param currProgress
     * @return
     */
    public long compenstate(final String key, final long currProgress) {
        long actualProgress = currProgress;
        Long cacheValue = mProgressCacheMap.get(key);
        // Example: cached 500 and current 300 returns 500 and leaves the cache alone; current 700
        // stores and returns 700; an equal value is stored again.
        if (cacheValue != null && cacheValue > actualProgress) {
            Log.i(TAG, "进度补偿 实际进度=" + actualProgress + ", 补偿后=" + cacheValue);
            actualProgress = cacheValue;
        } else {
            mProgressCacheMap.put(key, actualProgress);
        }
        return actualProgress;
    }

    /**
     * 设置进度
     * @param key
     * @param actualProgress
     */
    public void setProgress(final String key, final long actualProgress) {
        // Unlike compenstate, this also writes a lower value, which lowers the floor.
        mProgressCacheMap.put(key, actualProgress);
    }

    /**
     * 清除
     * @param key
     */
    public void clear(final String key) {
        mProgressCacheMap.remove(key);
    }

    /**
     * 清除所有
     */
    public void clearAll() {
        mProgressCacheMap.clear();
    }
}
