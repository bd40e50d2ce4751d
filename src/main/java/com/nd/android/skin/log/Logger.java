package com.nd.android.skin.log;

import android.util.Log;

/**
 * The skin library's log: a tag given as text or as the class whose simple name is the tag.
 */
public final class Logger {
    private Logger() {
    }

    private static String tag(Object tag) {
        if (tag instanceof Class) {
            return ((Class<?>) tag).getSimpleName();
        }
        return String.valueOf(tag);
    }

    public static void w(Object tag, String msg) {
        Log.w(tag(tag), String.valueOf(msg));
    }

    public static void e(Object tag, String msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }

    public static void error(Object tag, String msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }
}
