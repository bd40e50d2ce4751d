package com.nd.sdp.cq.commonres.user;

import com.nd.smartcan.accountclient.UCManager;

/**
 * The current user as the common resources hand it to the components.
 */
public final class UserAdapterHelper {

    private UserAdapterHelper() {
    }

    /**
     * The id of the signed-in user; 0 when nobody is signed in.
     */
    public static long getCurrentUserUid() {
        return UCManager.getInstance().getCurrentUserId();
    }
}
