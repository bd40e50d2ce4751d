/*
 * Static wrappers around android.util.Log that put "ele-note/" in front of every tag, so a tag of
 * "Foo" logs as "ele-note/Foo". Only debug output depends on the mutable DEBUG flag; info, warning
 * and error output is always written.
 */
package com.nd.ele.android.note.common;

import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;

public class NoteLog {
    public static final String TAG = "ele-note/";

    public static boolean DEBUG = true;

    public NoteLog() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void i(String tag, String msg) {
        tag = TAG + tag;
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            tag = TAG + tag;
            Log.d(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        tag = TAG + tag;
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        tag = TAG + tag;
        Log.e(tag, msg);
    }
}
