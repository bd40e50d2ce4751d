package com.nd.sdp.crashmonitor.utils;

import android.support.annotation.Keep;

/**
 * Memory figures of the running app, recorded with a crash.
 */
@Keep
public final class MemUtils {

    private MemUtils() {
    }

    /** Memory (bytes) the app's heap can still take: the max heap less what is in use. */
    public static long getFreeMem() {
        Runtime runtime = Runtime.getRuntime();
        return runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
    }
}
