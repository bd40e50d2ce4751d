package com.nd.sdp.ele.android.video.common.proxy;

import java.util.Map;

/**
 * One request to the local proxy server: its path, its query parameters and its headers (names
 * in lower case).
 */
public interface IHTTPSession {

    String getUri();

    Map<String, String> getParms();

    Map<String, String> getHeaders();
}
