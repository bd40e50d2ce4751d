package com.nd.hy.android.refactor.elearning.template.util;

/**
 * Drops a second tap that comes within {@link #INTERVAL_MS} of the one before.
 */
public final class FastClickUtils {

    static final long INTERVAL_MS = 500;
    private static long sLastClick;

    private FastClickUtils() {
    }

    /** True when this tap follows the last one too fast (and is to be ignored). */
    public static synchronized boolean isFastDoubleClick() {
        long now = android.os.SystemClock.elapsedRealtime();
        boolean fast = sLastClick != 0 && now - sLastClick < INTERVAL_MS;
        if (!fast) {
            sLastClick = now;
        }
        return fast;
    }
}
