package com.nd.android.reminder.util;

import com.nd.smartcan.commons.util.logger.Logger;

/**
 * Logs the reminder service requests and the time they took.
 */
public final class ReminderSdkLog {

    private static final String TAG = "ReminderSdk";

    private ReminderSdkLog() {
    }

    public static void writeLog(String url, long beginTime) {
        Logger.d(TAG, url + " took " + (System.currentTimeMillis() - beginTime) + " ms");
    }
}
