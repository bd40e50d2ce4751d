package com.nd.sdp.ele.android.video.common.proxy.util;

import com.nd.sdp.ele.android.video.common.proxy.IHTTPSession;

/**
 * The address a proxy request stands for: its path without the leading slash (the rebuilt
 * playlists put the key name, the local file path or the original address there).
 */
public class GetUrlUtil {

    public static String get(IHTTPSession httpSession) {
        String uri = httpSession.getUri();
        if (uri == null) {
            return null;
        }
        return uri.startsWith("/") ? uri.substring(1) : uri;
    }
}
