package com.nd.smartcan.datatransfer.utils;

import com.nd.smartcan.commons.util.logger.Logger;

/**
 * Log helper of the data transfer; messages with one argument use the tag "DataTransfer".
 */
public final class L {
    private static final String TAG = "DataTransfer";

    private L() {
    }

    public static void d(String message) {
        Logger.d(TAG, message);
    }

    public static void d(String tag, String message) {
        Logger.d(tag, message);
    }

    public static void i(String tag, String message) {
        Logger.i(tag, message);
    }

    public static void w(String message) {
        Logger.w(TAG, message);
    }

    public static void w(String tag, String message) {
        Logger.w(tag, message);
    }

    public static void e(String message) {
        Logger.e(TAG, message);
    }

    public static void e(String tag, String message) {
        Logger.e(tag, message);
    }
}
