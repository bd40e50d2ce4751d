package com.nd.sdp.im.common.utils.string;

/**
 * Lenient conversions of configuration and server strings.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * The number in the text, 0 when there is none.
     */
    public static int getInt(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A Number's int value, else the value's text parsed (0 when null or not a number).
     */
    public static int getInt(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : getInt(value == null ? null : value.toString());
    }

    public static long getLong(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A Number's long value, else the value's text parsed (0 when null or not a number).
     */
    public static long getLong(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : getLong(value == null ? null : value.toString());
    }

    /**
     * True for "true" (any case) or "1".
     */
    public static boolean getBoolean(String value) {
        if (value == null) {
            return false;
        }
        String v = value.trim();
        return "true".equalsIgnoreCase(v) || "1".equals(v);
    }

    /**
     * True for a Boolean true or a value whose text is "true" (any case) or "1".
     */
    public static boolean getBoolean(Object value) {
        return value instanceof Boolean ? (Boolean) value : getBoolean(value == null ? null : value.toString());
    }

    /**
     * The text cut to at most maxLength characters; null stays null.
     */
    public static String subString(String value, int maxLength) {
        if (value == null || maxLength < 0 || value.length() <= maxLength) {
            return value;
        }
        return value.substring(0, maxLength);
    }
}
