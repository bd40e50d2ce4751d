package com.nd.android.im.remind.sdk.domainModel.user;

import com.nd.android.im.orgtree_adapter.IUser;

import java.util.HashMap;
import java.util.Map;

/**
 * Users looked up for reminds, by uid; cleared on logout.
 */
public final class UserCache {

    private static final UserCache INSTANCE = new UserCache();

    private final Map<Long, IUser> mUsers = new HashMap<>();

    private UserCache() {
    }

    public static UserCache getInstance() {
        return INSTANCE;
    }

    public synchronized IUser get(long pUid) {
        return mUsers.get(pUid);
    }

    public synchronized void put(IUser pUser) {
        mUsers.put(pUser.getUid(), pUser);
    }

    public synchronized void clear() {
        mUsers.clear();
    }
}
