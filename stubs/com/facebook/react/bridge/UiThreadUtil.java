package com.facebook.react.bridge;

import android.os.Handler;
import android.os.Looper;

/*
 * Stand-in for React Native's com.facebook.react.bridge.UiThreadUtil: Maven Central serves only react-native 0.20.1, which lacks
 * the API this app calls. No JavaScript engine runs here; it keeps the app's React pages and
 * modules compiling and their native side running.
 */
public class UiThreadUtil {
    private static Handler sMainHandler;

    public static boolean isOnUiThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static void runOnUiThread(Runnable runnable) {
        synchronized (UiThreadUtil.class) {
            if (sMainHandler == null) {
                sMainHandler = new Handler(Looper.getMainLooper());
            }
        }
        sMainHandler.post(runnable);
    }
}
