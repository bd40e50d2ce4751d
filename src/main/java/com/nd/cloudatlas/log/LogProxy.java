/*
 * Routes SDK logging through one replaceable ILogInterface held in a static field, which starts as
 * AndroidLogImpl. Debug and warning messages pass only after setIsLogEnabled(true), and logging is
 * off by default. Both error forms are forwarded regardless of that flag. Any call with a null or
 * empty message is dropped, since TextUtils.isEmpty is true for both.
 */
package com.nd.cloudatlas.log;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 *  日志代理类（可自定义日志输出方式）
 */
public final class LogProxy {
    private static ILogInterface sLogger = new AndroidLogImpl();
    private static boolean sIsLogEnabled = false;

    // 不允许实例化
    private LogProxy() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void setLogger(ILogInterface logger) {
        // A null logger is ignored, so sLogger is never null and the previous logger stays in
        // place.
        if (logger != null) {
            LogProxy.sLogger = logger;
        }
    }

    public static void setIsLogEnabled(boolean enabled) {
        sIsLogEnabled = enabled;
    }

    public static void d(String msg) {
        if (sIsLogEnabled) {
            if (!TextUtils.isEmpty(msg)) {
                sLogger.d(msg);
            }
        }
    }

    public static void w(String msg) {
        if (sIsLogEnabled) {
            if (!TextUtils.isEmpty(msg)) {
                sLogger.w(msg);
            }
        }
    }

    public static void e(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            sLogger.e(msg);
        }
    }

    public static void e(String msg, Throwable e) {
        if (!TextUtils.isEmpty(msg)) {
            sLogger.e(msg, e);
        }
    }
}
