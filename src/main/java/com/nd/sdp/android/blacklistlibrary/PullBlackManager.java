package com.nd.sdp.android.blacklistlibrary;

import com.nd.im.friend.sdk.MyFriendsImpl;

import java.util.HashMap;
import java.util.List;

/** Whom the signed-in user has put on the black list (the friend service's black list). */
public enum PullBlackManager {
    INSTANCE;

    /** Each uid with whether it is on the user's black list. */
    public HashMap<Long, Boolean> checkSomePersonInMyBlackList(List<Long> uids) {
        HashMap<Long, Boolean> result = new HashMap<>();
        if (uids == null) {
            return result;
        }
        for (Long uid : uids) {
            result.put(uid, MyFriendsImpl.getInstance().isInBlackList(String.valueOf(uid)));
        }
        return result;
    }

    public boolean isInMyBlackList(long uid) {
        return MyFriendsImpl.getInstance().isInBlackList(String.valueOf(uid));
    }
}
