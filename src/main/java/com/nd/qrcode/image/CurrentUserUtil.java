/*
 * Returns the signed-in user's uid as a string from the account client's current user. A missing
 * user or any exception becomes an empty string instead of being thrown.
 */
package com.nd.qrcode.image;

import android.util.Log;

import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;

public final class CurrentUserUtil {

    public static String getCurrentUserId() {
        try {
            CurrentUser currentUser = getCurrentUser2();

            if ((currentUser == null) || (currentUser.getUser() == null)) {
                return "";
            }
            return String.valueOf(currentUser.getUser().getUid());
        } catch (Exception e) {
            Log.e("ImUtil", e.toString());
            return "";
        }
    }

    /**
     * Wraps the account lookup so that an exception from it is logged and becomes null.
     */
    private static final CurrentUser getCurrentUser2() {
        CurrentUser curser = null;
        try {
            curser = UCManager.getInstance().getCurrentUser();
        } catch (Exception e) {
            Log.e("ImUtil", "getCurrentUser Exception", e);
        }
        return curser;
    }
}
