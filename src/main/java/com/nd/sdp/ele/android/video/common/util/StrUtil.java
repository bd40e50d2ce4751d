package com.nd.sdp.ele.android.video.common.util;

/** Text helpers of the video components. */
public final class StrUtil {

    private StrUtil() {
    }

    /** The text backwards (the form in which an encrypted video's key is kept on disk). */
    public static String reverse(String text) {
        return text == null ? null : new StringBuilder(text).reverse().toString();
    }
}
