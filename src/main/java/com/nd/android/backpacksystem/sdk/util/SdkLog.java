package com.nd.android.backpacksystem.sdk.util;

import com.nd.smartcan.commons.util.logger.Logger;

/**
 * Logs the backpack sdk's requests with the time they took.
 */
public final class SdkLog {

    private static final String TAG = "BackpackSdk";

    private SdkLog() {
    }

    /**
     * @param url       the request
     * @param beginTime {@link System#currentTimeMillis()} when it started
     */
    public static void writeLog(String url, long beginTime) {
        Logger.d(TAG, url + " " + (System.currentTimeMillis() - beginTime) + "ms");
    }
}
