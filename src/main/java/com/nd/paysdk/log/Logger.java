/*
 * Static wrappers over android.util.Log at debug and error level under one fixed tag; each applies
 * String.format only when arguments are given, so a message with percent signs and no arguments is
 * logged unchanged.
 */
package com.nd.paysdk.log;

import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;

public class Logger {
    private static final String TAG = "";

    public Logger() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void d(String msg, Object... args) {
        if (args != null && args.length > 0) {
            msg = String.format(msg, args);
        }
        Log.d(TAG, msg);
    }

    public static void e(String msg, Object... args) {
        if (args != null && args.length > 0) {
            msg = String.format(msg, args);
        }
        Log.e(TAG, msg);
    }

    public static void e(Throwable t, String msg, Object... args) {
        if (args != null && args.length > 0) {
            msg = String.format(msg, args);
        }
        Log.e(TAG, msg, t);
    }
}
