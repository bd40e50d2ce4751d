package com.nd.social3.org.internal.cache;

import android.content.Context;
import android.support.v4.util.LruCache;

import com.nd.social3.org.UserInfo;

/**
 * Users recently read from the servers, in memory.
 */
public final class UserCache {

    private static final int MAX_SIZE = 500;
    private static volatile UserCache sInstance;

    private final LruCache<Long, UserInfo> mUsers = new LruCache<>(MAX_SIZE);

    private UserCache() {
    }

    public static UserCache getInstance(Context context) {
        if (sInstance == null) {
            synchronized (UserCache.class) {
                if (sInstance == null) {
                    sInstance = new UserCache();
                }
            }
        }
        return sInstance;
    }

    /** The cached user, null when not cached. */
    public UserInfo getUserInfo(long uid) {
        return mUsers.get(uid);
    }

    public void update(UserInfo userInfo) {
        if (userInfo != null) {
            mUsers.put(userInfo.getUid(), userInfo);
        }
    }

    public void clear() {
        mUsers.evictAll();
    }
}
