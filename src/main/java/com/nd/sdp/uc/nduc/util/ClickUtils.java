/*
 * Process-wide click throttle. isAllowClick returns true at most once per 500 ms across all
 * callers because the timestamp is static, and reset clears it so the next call passes.
 */
package com.nd.sdp.uc.nduc.util;

import com.nd.sdp.imapp.fix.ImAppFix;

public final class ClickUtils {
    private static final int SPACE_TIME = 500;
    private static long lastClickTime = 0;

    public ClickUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static boolean isAllowClick() {
        long now = System.currentTimeMillis();
        boolean isAllow = (now - lastClickTime) > SPACE_TIME;
        if (isAllow) {
            lastClickTime = now;
        }
        return isAllow;
    }

    public static void reset() {
        lastClickTime = 0;
    }
}
