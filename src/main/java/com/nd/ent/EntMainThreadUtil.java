package com.nd.ent;

import android.os.Looper;

/**
 * 线程检查。
 */
public final class EntMainThreadUtil {

    private EntMainThreadUtil() {
    }

    /**
     * 不在主线程时抛出 IllegalStateException。
     */
    public static void assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("must be called on the main thread");
        }
    }
}
