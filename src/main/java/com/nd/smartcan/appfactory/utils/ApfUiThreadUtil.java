package com.nd.smartcan.appfactory.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Main thread checks and posting.
 */
public final class ApfUiThreadUtil {
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    private ApfUiThreadUtil() {
    }

    public static boolean isOnUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Runs the task on the main thread: at once when called there, posted otherwise.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (isOnUiThread()) {
            runnable.run();
        } else {
            UI_HANDLER.post(runnable);
        }
    }
}
