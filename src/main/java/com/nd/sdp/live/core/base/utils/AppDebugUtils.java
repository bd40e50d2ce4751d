package com.nd.sdp.live.core.base.utils;

import com.nd.smartcan.commons.util.logger.Logger;

/**
 * The live part's logging: debug and warning lines only while debugging is on; errors always.
 */
public final class AppDebugUtils {

    private static volatile boolean debug;

    private AppDebugUtils() {
    }

    public static void setDebug(boolean debug) {
        AppDebugUtils.debug = debug;
    }

    public static void logd(String tag, String msg) {
        if (debug) {
            Logger.d(tag, msg);
        }
    }

    public static void logw(String tag, String msg) {
        if (debug) {
            Logger.w(tag, msg);
        }
    }

    public static void loges(String tag, String msg) {
        Logger.e(tag, msg);
    }

    /** Logs a failure with a word on what was being done. */
    public static void loges(String tag, String msg, Throwable e) {
        Logger.e(tag, msg + "\n" + android.util.Log.getStackTraceString(e));
    }

    /** Logs a failure: its message and where it came from. */
    public static void loges(String tag, Throwable e) {
        Logger.e(tag, android.util.Log.getStackTraceString(e));
    }
}
