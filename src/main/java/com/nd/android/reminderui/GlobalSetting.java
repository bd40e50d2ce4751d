package com.nd.android.reminderui;

import com.nd.smartcan.accountclient.UCManager;

/**
 * The signed-in user as the reminder pages need it.
 */
public final class GlobalSetting {

    private GlobalSetting() {
    }

    /** The signed-in user's uid (0 when nobody is signed in). */
    public static long getUid() {
        return UCManager.getInstance().getCurrentUserId();
    }
}
