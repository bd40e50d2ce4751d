package com.nd.hy.android.commons.util;

import android.util.Log;

/**
 * Short logging of the e-learning components: a message, or a tag and a message.
 */
public final class Ln {

    private static final String TAG = "ELearning";

    private Ln() {
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
