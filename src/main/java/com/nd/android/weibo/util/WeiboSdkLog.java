package com.nd.android.weibo.util;

import com.nd.smartcan.commons.util.logger.Logger;

/**
 * Logs the weibo sdk's requests with the time they took.
 */
public final class WeiboSdkLog {

    private static final String TAG = "WeiboSdk";

    private WeiboSdkLog() {
    }

    /**
     * @param url       the request
     * @param beginTime {@link System#currentTimeMillis()} when it started
     */
    public static void writeLog(String url, long beginTime) {
        Logger.d(TAG, url + " " + (System.currentTimeMillis() - beginTime) + "ms");
    }
}
