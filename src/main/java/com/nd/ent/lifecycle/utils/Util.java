package com.nd.ent.lifecycle.utils;

import android.os.Looper;

/**
 * Thread checks of the lifecycle helpers.
 */
public final class Util {

    private Util() {
    }

    public static boolean isOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * @throws IllegalArgumentException when called off the main thread
     */
    public static void assertMainThread() {
        if (!isOnMainThread()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }
}
