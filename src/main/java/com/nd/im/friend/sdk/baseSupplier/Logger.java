package com.nd.im.friend.sdk.baseSupplier;

import com.nd.im.friend.sdk.util.LogUtils;

/**
 * Logging for the friend SDK, tagged with the simple name of the calling class.
 */
public final class Logger {

    private Logger() {
    }

    private static String tag(Class<?> cls) {
        return cls == null ? "ImFriend" : "ImFriend." + cls.getSimpleName();
    }

    public static void d(Class<?> cls, String msg) {
        LogUtils.d(tag(cls), msg);
    }

    public static void i(Class<?> cls, String msg) {
        LogUtils.i(tag(cls), msg);
    }

    public static void w(Class<?> cls, String msg) {
        LogUtils.w(tag(cls), msg);
    }

    public static void e(Class<?> cls, String msg) {
        LogUtils.e(tag(cls), msg);
    }

    public static void e(String tag, String msg) {
        LogUtils.e(tag, msg);
    }
}
