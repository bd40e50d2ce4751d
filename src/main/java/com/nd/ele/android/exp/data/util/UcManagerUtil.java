/*
 * Gives the signed-in user's id from UCManager, either as a long or as its decimal string.
 */
package com.nd.ele.android.exp.data.util;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;

public class UcManagerUtil {

    public UcManagerUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static String getUserId() {
        // String.valueOf renders the long in decimal, so 12345 becomes "12345".
        return String.valueOf(getUserIdLong());
    }

    public static long getUserIdLong() {
        return UCManager.getInstance().getCurrentUserId();
    }
}
