/*
 * Wraps logging with fixed tag prefixes. i, d, w and e write to android.util.Log under
 * "ele-exp/ide/" plus the caller's tag, while iLocal and iQtiLocal pass their own prefixes to
 * Logger.write. Every method drops a null message, and d stays silent once debug output is turned
 * off.
 */
package com.nd.ele.android.exp.common.utils;

import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

public class ExpLog {

    private static final String TAG = "ele-exp/ide/";
    private static final String TAG_LOCAL = "ele-exp/local/";
    private static final String TAG_QTI_LOCAL = "ele-exp/qti/local/";

    // 控制 d() 是否输出
    private static boolean sDebug = true;

    public ExpLog() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Sets a static flag shared by every caller, so setDebug(false) silences d() everywhere in the
     * process.
     */
    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void i(String tag, String msg) {
        if (msg != null) {
            Log.i(TAG + tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (msg != null && sDebug) {
            Log.d(TAG + tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (msg != null) {
            Log.w(TAG + tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (msg != null) {
            Log.e(TAG + tag, msg);
        }
    }

    public static void iLocal(String tag, String msg) {
        if (msg != null) {
            // Both local variants pass the same level value, 4, to Logger.write.
            Logger.write(4, TAG_LOCAL + tag, msg);
        }
    }

    public static void iQtiLocal(String tag, String msg) {
        if (msg != null) {
            Logger.write(4, TAG_QTI_LOCAL + tag, msg);
        }
    }

    public static void printCurrentThreadId(String tag) {
        // Logs through d, so the thread id appears only while debug output is on.
        ExpLog.d(tag, "id=" + Thread.currentThread().getId());
    }
}
