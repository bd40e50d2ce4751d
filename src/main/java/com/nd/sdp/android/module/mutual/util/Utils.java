package com.nd.sdp.android.module.mutual.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Helpers of the e-learning tab. */
public class Utils {

    /** The text in URL-safe Base64 (UTF-8, no padding or line breaks), for a page parameter. */
    public static String baseEncode(String text) {
        if (text == null) {
            return "";
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
