package com.nd.sdp.courseware.exercisemaster.utils;

import android.util.Log;

/**
 * The exercise master's log (tag "ExerciseMaster").
 */
public final class LogUtils {

    private static final String TAG = "ExerciseMaster";

    private LogUtils() {
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
