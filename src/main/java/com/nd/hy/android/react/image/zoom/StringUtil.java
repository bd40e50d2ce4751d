package com.nd.hy.android.react.image.zoom;

/**
 * Text checks of the image zoom module.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /** True when the text has something besides white space. */
    public static boolean isNotBlank(String text) {
        return text != null && text.trim().length() > 0;
    }
}
