package com.nd.sdp.livepush.common.utils;

import android.util.Log;

/**
 * Debug log switch of the live push kit.
 */
public final class DebugUtils {
    private static final DebugUtils INSTANCE = new DebugUtils();
    private boolean debug;

    private DebugUtils() {
    }

    public static DebugUtils get() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }

    public void logd(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    /** Errors are always logged. */
    public void loges(String tag, String msg) {
        Log.e(tag, msg);
    }
}
