/*
 * Reads the logged-in user's uid from UCManager and checks whether the IM component is registered
 * with AppFactory. Every public method catches exceptions and falls back to a default: 0 for the
 * numeric uid, an empty string for the text uid, and false for the component check.
 */
package com.nd.android.sdp.netdisk.sdk.extend;

import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 用于处理im相关代码
 */
public class ImUtil {

    private static final String LOG_TAG = "ImUtil";

    private ImUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns 0 when there is no current user, when its user object is null, or when any step
     * throws; getCurrentUser already logs its own failures and returns null.
     */
    public static long getCurrentUid() {
        long uid = 0;
        try {

            CurrentUser currentUser = getCurrentUser();
            if (currentUser != null && currentUser.getUser() != null) {
                uid = currentUser.getUser().getUid();
            }
        } catch (Exception e) {
            Log.w(LOG_TAG, "getCurrentUid Exception", e);
        }
        return uid;
    }

    /**
     * Returns null instead of throwing, so getCurrentUid only needs a null check; failures are
     * logged as a warning.
     */
    private static final CurrentUser getCurrentUser() {
        CurrentUser currentUser = null;
        try {
            UCManager ucManager = UCManager.getInstance();
            currentUser = ucManager.getCurrentUser();
        } catch (Exception e) {
            Log.w(LOG_TAG, "getCurrentUser Exception", e);
        }
        return currentUser;
    }

    /**
     * Does the same lookup as getCurrentUid but inline, turning the uid into text with
     * String.valueOf, e.g. 1001 becomes "1001"; failures print a stack trace rather than going to
     * the log.
     */
    public static String getCurrentUserUid() {

        try {
            UCManager ucManager = UCManager.getInstance();
            CurrentUser currentUser = ucManager.getCurrentUser();

            if (currentUser != null) {
                User user = currentUser.getUser();
                if (user != null) {
                    return String.valueOf(user.getUid());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * The IM component id is given inline here; any exception from AppFactory leaves the result
     * false.
     */
    public static boolean hasIMComponentAvailable() {

        boolean result = false;
        try {
            if (AppFactory.instance().getComponent("com.nd.social.im") != null) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
