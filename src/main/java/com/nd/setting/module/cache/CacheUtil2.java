package com.nd.setting.module.cache;

import java.util.Locale;

/**
 * Cache size helpers.
 */
public final class CacheUtil2 {
    private static final long MB = 1024L * 1024L;

    private CacheUtil2() {
    }

    /**
     * @return the size as "12.3M" (or "512K" below one MB)
     */
    public static String formatSize(long bytes) {
        if (bytes < MB) {
            return String.format(Locale.US, "%dK", Math.max(1, bytes / 1024));
        }
        return String.format(Locale.US, "%.1fM", bytes / (double) MB);
    }

    /**
     * @param limitMb the limit in MB; 0 or less means no limit
     * @return true when the size is over the limit
     */
    public static boolean isOverLimit(long bytes, long limitMb) {
        return limitMb > 0 && bytes > limitMb * MB;
    }
}
