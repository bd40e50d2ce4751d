package com.nd.sdp.ele.android.video.common.util;

/** Tells a network video address from a local file path. */
public class VideoUrlUtil {

    public static boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
