package com.nd.hy.android.elearning.paycomponent.utils;

/**
 * String checks of the pay component.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /** True for null, empty or whitespace only. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
