package com.nd.smartcan.commons.util.language;

import com.nd.smartcan.commons.util.security.MD5;

/**
 * Null-safe string helpers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    /** @return true when the text is non-empty and holds only digits */
    public static boolean isDigitsOnly(CharSequence str) {
        if (isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static int parseStringToInt(String str, int defaultValue) {
        if (str == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long parseStringToLong(String str, long defaultValue) {
        if (str == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** @return the int value of the text, 0 when it is no number */
    public static int toInt(String str) {
        return parseStringToInt(str, 0);
    }

    /** @return the int value of the text, 0 when it is no number */
    public static int stringToInt(String str) {
        return parseStringToInt(str, 0);
    }

    /**
     * Escapes backslashes, quotes and line breaks so that the text can stand inside a JavaScript
     * string literal.
     */
    public static String addSlashes(String str) {
        if (str == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(str.length() + 8);
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            switch (c) {
                case '\\':
                case '\'':
                case '"':
                    sb.append('\\').append(c);
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Doubles single quotes, so that the text can stand inside an SQL string literal.
     */
    public static String escape(String str) {
        if (str == null) {
            return null;
        }
        return str.replace("'", "''");
    }

    /** @return the lower-case hex MD5 of the bytes */
    public static String getMD5(byte[] bytes) {
        return MD5.getMD5(bytes);
    }
}
