package com.nd.android.backpacksystem.sdk.contants;

import com.nd.smartcan.accountclient.UCManager;

/**
 * The signed-in user as the backpack and flower code needs it.
 */
public final class GlobalSetting {

    private GlobalSetting() {
    }

    /** The signed-in user's uid (0 when nobody is signed in). */
    public static long getCurrentUserUid() {
        return UCManager.getInstance().getCurrentUserId();
    }
}
