package com.nd.sdp.android.uc.client.log;

import android.util.Log;

/**
 * Log of the uc client library.
 */
public final class Logger {

    private static final String TAG = "UcClient";

    private Logger() {
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
