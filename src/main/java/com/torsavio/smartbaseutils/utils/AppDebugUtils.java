package com.torsavio.smartbaseutils.utils;

import com.nd.smartcan.commons.util.logger.Logger;

/**
 * Debug logging of the live modules.
 */
public final class AppDebugUtils {

    private static final AppDebugUtils INSTANCE = new AppDebugUtils();

    private AppDebugUtils() {
    }

    public static AppDebugUtils get() {
        return INSTANCE;
    }

    public void logd(String tag, String msg) {
        Logger.d(tag, msg);
    }

    /** Logs an error. */
    public void loges(String tag, String msg) {
        Logger.e(tag, msg);
    }
}
