package com.nd.hy.elearnig.certificate.sdk.utils;

/**
 * Blank checks of the certificate pages.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /** True for null, empty or whitespace only. */
    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }

    public static boolean isNotBlank(CharSequence s) {
        return !isBlank(s);
    }
}
