package com.nd.sdp.android.module.mutual.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Small helpers of the mutual module.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * The text in URL-safe Base64 (UTF-8, no padding or line breaks), to pass it in a page
     * address's query; "" for null.
     */
    public static String baseEncode(String text) {
        if (text == null) {
            return "";
        }
        return Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
