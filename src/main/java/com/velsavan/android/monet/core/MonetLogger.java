package com.velsavan.android.monet.core;

import android.util.Log;

/**
 * Log of the image loader (tag "Monet"); debug lines only when debugging is on.
 */
public final class MonetLogger {

    private static final String TAG = "Monet";
    private static volatile boolean sDebug;
    private static volatile boolean sAppDebug;

    private MonetLogger() {
    }

    public static void setDebug(boolean debug, boolean appDebug) {
        sDebug = debug;
        sAppDebug = appDebug;
    }

    public static boolean debug() {
        return sDebug;
    }

    public static boolean isAppDebug() {
        return sAppDebug;
    }

    public static void dd(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String msg) {
        if (sDebug) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void w(String msg, Throwable t) {
        Log.w(TAG, msg, t);
    }
}
