package com.nd.android.im.remindview.utils;

/**
 * String helpers of the remind screens.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * @return the number in the text; 0 when it is empty or not a number
     */
    public static long getLong(String pValue) {
        if (pValue == null) {
            return 0;
        }
        try {
            return Long.parseLong(pValue.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * @return the number in the text; 0 when it is empty or not a number
     */
    public static int getInt(String pValue) {
        if (pValue == null) {
            return 0;
        }
        try {
            return Integer.parseInt(pValue.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
