package com.nd.module_im.common.utils;

import java.util.Locale;

/**
 * Sizes as the IM screens show them.
 */
public final class Util {

    private Util() {
    }

    /** A size in bytes as "512B", "1.5K", "2.3M" or "1.1G". */
    public static String getSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        double size = bytes / 1024d;
        String[] units = {"K", "M", "G"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", size, units[unit]);
    }
}
