package com.nd.hy.android.problem.util.ui;

import android.os.SystemClock;

/** Tells a second tap that comes too soon after the first (on the same view) from a real one. */
public final class FastClickUtil {

    private static final long INTERVAL_MS = 500;
    private static final int NO_ID = Integer.MIN_VALUE;

    private static long sLastClickTime;
    private static int sLastClickId = NO_ID;

    private FastClickUtil() {
    }

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(NO_ID);
    }

    public static synchronized boolean isFastDoubleClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = viewId == sLastClickId && now - sLastClickTime < INTERVAL_MS;
        sLastClickTime = now;
        sLastClickId = viewId;
        return fast;
    }
}
