/*
 * Keeps an in-memory map from user id to a cached user name with an expiry value, shared through
 * one lazily created instance. saveUserName creates the map on first write and then either updates
 * the existing entry or adds a new one. get returns the raw entry whatever its expiry, while
 * getCachedUserName returns the name only if the entry's expiry is not earlier than the time the
 * caller passes in. Any read made before the first save returns null, because the map does not
 * exist yet.
 */
package com.nd.ele.android.note.cache;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户信息缓存
 */
public class UserInfoCache {

    /**
     * Stays null until the first saveUserName call, which is why both readers check it for null
     * before use.
     */
    private Map<Long, CachedUserInfo> mCacheMap;

    private static UserInfoCache sInstance;

    public class CachedUserInfo {
        public long expire;
        public String userName;

        public CachedUserInfo() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    private UserInfoCache() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The outer test skips the lock once the instance exists; the second test inside the lock
     * stops a thread that waited on the lock from creating another instance.
     */
    public static UserInfoCache getInstance() {
        if (sInstance == null) {
            synchronized (UserInfoCache.class) {
                if (sInstance == null) {
                    sInstance = new UserInfoCache();
                }
            }
        }
        return sInstance;
    }

    public CachedUserInfo get(long uid) {
        if (mCacheMap != null) {
            if (mCacheMap.containsKey(uid)) {
                return mCacheMap.get(uid);
            }
        }
        return null;
    }

    public String getCachedUserName(long uid, long nowTime) {
        if (mCacheMap != null) {
            if (mCacheMap.containsKey(uid)) {
                CachedUserInfo userInfo = mCacheMap.get(uid);
                // An entry is still valid when nowTime equals expire. For example, with expire
                // 100, nowTime 100 returns the name and nowTime 101 returns null. The caller
                // chooses the time unit and must use the same unit for saving and reading.
                if (userInfo.expire < nowTime) {
                    return null;
                }
                return userInfo.userName;
            }
        }
        return null;
    }

    /**
     * The name is always overwritten, but the expiry can only move later. Saving expire 50 over an
     * entry with expire 80 keeps 80 and replaces the name.
     */
    public void saveUserName(long uid, String userName, long expire) {
        if (mCacheMap == null) {
            mCacheMap = new HashMap<>();
        }

        if (mCacheMap.containsKey(uid)) {
            CachedUserInfo userInfo = mCacheMap.get(uid);
            userInfo.userName = userName;
            if (expire > userInfo.expire) {
                userInfo.expire = expire;
            }
            mCacheMap.put(uid, userInfo);
        } else {
            CachedUserInfo userInfo = new CachedUserInfo();
            userInfo.userName = userName;
            userInfo.expire = expire;
            mCacheMap.put(uid, userInfo);
        }
    }
}
