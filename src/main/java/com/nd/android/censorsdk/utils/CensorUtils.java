package com.nd.android.censorsdk.utils;

/**
 * Text helpers of the censor sdk.
 */
public final class CensorUtils {

    private CensorUtils() {
    }

    /**
     * @return {@code str} repeated {@code count} times ("" for a null string or a count below 1)
     */
    public static String repeat(String str, int count) {
        if (str == null || count < 1) {
            return "";
        }
        StringBuilder sb = new StringBuilder(str.length() * count);
        for (int i = 0; i < count; i++) {
            sb.append(str);
        }
        return sb.toString();
    }
}
