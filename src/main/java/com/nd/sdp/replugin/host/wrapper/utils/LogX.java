package com.nd.sdp.replugin.host.wrapper.utils;

import android.util.Log;

/**
 * Log lines of the plugin wrapper, by tag.
 */
public final class LogX {

    private LogX() {
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void logWarn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void logError(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
