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

    /** @return true when the text is made of digits only (an empty text too) */
    public static boolean isDigitsOnly(CharSequence s) {
        for (int i = 0; s != null && i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return s != null;
    }

    /** @return the number the text holds, or the default when it holds none */
    public static long parseStringToLong(String s, long defaultValue) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
