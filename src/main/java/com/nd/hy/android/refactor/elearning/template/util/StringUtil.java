package com.nd.hy.android.refactor.elearning.template.util;

/**
 * Blank checks of the card templates.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /** True for null, empty or whitespace only. */
    public static boolean isBlank(CharSequence s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence s) {
        return !isBlank(s);
    }

    /** The number the text holds, or the default when it holds none. */
    public static long parseStringToLong(String s, long defaultValue) {
        if (isBlank(s)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
