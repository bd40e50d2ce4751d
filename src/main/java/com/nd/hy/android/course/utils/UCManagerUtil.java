package com.nd.hy.android.course.utils;

import com.nd.smartcan.accountclient.UCManager;

/**
 * The signed-in user of the course pages.
 */
public final class UCManagerUtil {

    private UCManagerUtil() {
    }

    /** The user's id as text; "0" when nobody is signed in. */
    public static String getUserId() {
        return String.valueOf(UCManager.getInstance().getCurrentUserId());
    }

    /** The user's nickname, "" when nobody is signed in or it is unknown. */
    public static String getNickName() {
        com.nd.smartcan.accountclient.CurrentUser currentUser = UCManager.getInstance().getCurrentUser();
        if (currentUser == null || currentUser.getUser() == null || currentUser.getUser().getNickName() == null) {
            return "";
        }
        return currentUser.getUser().getNickName();
    }

    /** Whether a user (not a guest) is signed in. */
    public static boolean isUserLogin() {
        return UCManager.getInstance().getCurrentUser() != null && !UCManager.getInstance().isGuest();
    }
}
