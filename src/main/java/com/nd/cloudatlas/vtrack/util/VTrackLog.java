package com.nd.cloudatlas.vtrack.util;

import com.nd.cloudatlas.log.LogProxy;

/**
 * Log of visual tracking, written through {@link LogProxy} with the caller's tag.
 */
public final class VTrackLog {

    private VTrackLog() {
    }

    public static void d(String tag, String msg) {
        LogProxy.d(tag + ": " + msg);
    }

    public static void w(String tag, String msg) {
        LogProxy.w(tag + ": " + msg);
    }
}
