package com.nd.smartcan.accountclient.utils;

import com.nd.smartcan.accountclient.core.User;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Users kept in memory for a while (10 minutes) after they were read, and one lock per user so
 * that a user is fetched once at a time.
 */
public final class UCUserCacheManager {
    private static final long EXPIRE_MS = 10 * 60 * 1000L;
    private static final UCUserCacheManager INSTANCE = new UCUserCacheManager();

    private final Map<Long, User> mUsers = new ConcurrentHashMap<Long, User>();
    private final Map<Long, Long> mTimes = new ConcurrentHashMap<Long, Long>();
    private final Map<Long, ReentrantLock> mLocks = new ConcurrentHashMap<Long, ReentrantLock>();

    private UCUserCacheManager() {
    }

    public static UCUserCacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized ReentrantLock getLockForUser(long uid) {
        ReentrantLock lock = mLocks.get(uid);
        if (lock == null) {
            lock = new ReentrantLock();
            mLocks.put(uid, lock);
        }
        return lock;
    }

    /**
     * Stores (or replaces) a user; null is ignored.
     */
    public void updateUserInfo(User user) {
        if (user != null) {
            mUsers.put(user.getUid(), user);
            mTimes.put(user.getUid(), System.currentTimeMillis());
        }
    }

    /**
     * The stored user, however old; null when there is none.
     */
    public User userInfoFromMemoryWithUid(long uid) {
        return mUsers.get(uid);
    }

    /**
     * The stored user while it is fresh; null otherwise.
     */
    public User userInfoFromMemoryNotExpiredWithUid(long uid) {
        Long time = mTimes.get(uid);
        if (time == null || System.currentTimeMillis() - time > EXPIRE_MS) {
            return null;
        }
        return mUsers.get(uid);
    }

    public void clear() {
        mUsers.clear();
        mTimes.clear();
    }
}
