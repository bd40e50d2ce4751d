package com.nd.hy.android.content.lib.player.util;

/**
 * Text checks of the content player.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /** Null, empty or only white space. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
