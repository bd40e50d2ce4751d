package com.nd.sdp.liveplay.common;

import com.nd.smartcan.commons.util.logger.Logger;

/**
 * The player kit's logging: debug lines only while debugging is on; errors always.
 */
public final class LiveSdkDebugUtils {

    private static volatile boolean debug;

    private LiveSdkDebugUtils() {
    }

    public static void setDebug(boolean debug) {
        LiveSdkDebugUtils.debug = debug;
    }

    public static void logd(String tag, String msg) {
        if (debug) {
            Logger.d(tag, msg);
        }
    }

    public static void loges(String tag, Throwable e) {
        Logger.e(tag, String.valueOf(e));
    }
}
