package com.nd.hy.android.enroll.utils;

import com.nd.smartcan.accountclient.UCManager;

/** The signed-in user of the enrolment pages. */
public final class UCManagerUtil {

    private UCManagerUtil() {
    }

    /** Whether a user (not a guest) is signed in. */
    public static boolean isUserLogin() {
        return UCManager.getInstance().getCurrentUser() != null && !UCManager.getInstance().isGuest();
    }
}
