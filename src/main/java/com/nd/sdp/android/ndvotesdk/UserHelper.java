package com.nd.sdp.android.ndvotesdk;

import com.nd.smartcan.accountclient.UCManager;

/**
 * The signed-in user as the vote SDK needs it.
 */
public final class UserHelper {

    private UserHelper() {
    }

    /**
     * @return the current user's id, 0 when nobody is signed in
     */
    public static long getUid() {
        return UCManager.getInstance().getCurrentUserId();
    }

    /**
     * @return true when the app runs as a guest (no user-center account)
     */
    public static boolean isGuestMode() {
        return UCManager.getInstance().isGuest();
    }
}
