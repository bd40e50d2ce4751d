package com.nd.android.sdp.dm.log;

import android.util.Log;

/**
 * The download manager's log: the tag is a class (its simple name) or any text.
 */
public final class Logger2 {

    private Logger2() {
    }

    private static String tag(Object tag) {
        return tag instanceof Class ? ((Class<?>) tag).getSimpleName() : String.valueOf(tag);
    }

    public static void debug(Object tag, String msg) {
        Log.d(tag(tag), msg);
    }

    public static void warn(Object tag, String msg) {
        Log.w(tag(tag), msg);
    }

    public static void error(Object tag, String msg) {
        Log.e(tag(tag), msg);
    }
}
