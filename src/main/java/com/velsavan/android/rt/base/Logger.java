/*
 * Static logging under the tag "RichTextView", with every method silent until init(true) turns
 * debug output on for the whole process.
 */
package com.velsavan.android.rt.base;

import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;

public class Logger {
    public static final String TAG = "RichTextView";
    /**
     * Process-wide switch shared by all callers; false until init is called.
     */
    private static boolean sIsDebug = false;

    public Logger() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void init(boolean isDebug) {
        sIsDebug = isDebug;
    }

    public static boolean isDebug() {
        return sIsDebug;
    }

    public static void v(String info) {
        if (isDebug()) {
            Log.v(TAG, info);
        }
    }

    public static void d(String info) {
        if (isDebug()) {
            Log.d(TAG, info);
        }
    }

    /**
     * Both error overloads log through Log.wtf, the platform's level for failures that should
     * never happen, and only in debug mode.
     */
    public static void e(Throwable e) {
        if (isDebug()) {
            Log.wtf(TAG, e);
        }
    }

    public static void e(String e) {
        if (isDebug()) {
            Log.wtf(TAG, e);
        }
    }
}
