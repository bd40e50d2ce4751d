package com.nd.sdp.nduc.base.util;

import android.os.SystemClock;

/**
 * 防止连续点击：两次允许的点击至少相隔 {@link #MIN_INTERVAL} 毫秒。
 */
public final class ClickUtils {

    private static final long MIN_INTERVAL = 500;

    private static long sLastClickTime;

    private ClickUtils() {
    }

    public static synchronized boolean isAllowClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClickTime < MIN_INTERVAL) {
            return false;
        }
        sLastClickTime = now;
        return true;
    }

    /** 立即允许下一次点击 */
    public static synchronized void reset() {
        sLastClickTime = 0;
    }
}
