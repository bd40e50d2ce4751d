package com.nd.sdp.ele.android.video.common.log;

import android.util.Log;

/** The player's debug log: lines go to the Android log while debug logging is on. */
public class Logger {
    private static final String TAG = "VideoPlayer";
    private static volatile boolean sDebug = false;

    /** Turns the debug lines on or off (the player's enableDebugLog). */
    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void debug(Object tag, String msg) {
        if (sDebug) {
            Log.d(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void error(Object tag, String msg) {
        Log.e(tagOf(tag), String.valueOf(msg));
    }

    public static void printStackTrace(Throwable throwable) {
        if (throwable != null) {
            Log.w(TAG, throwable.toString(), throwable);
        }
    }

    private static String tagOf(Object tag) {
        if (tag == null) {
            return TAG;
        }
        return tag instanceof String ? (String) tag : tag.getClass().getSimpleName();
    }
}

