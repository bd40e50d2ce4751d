package com.nd.sdp.ele.android.video.common.proxy.util.online;

import java.io.IOException;

/** An online resource that could not be opened. */
public class HttpDataSourceException extends IOException {

    public HttpDataSourceException(String message, Throwable cause) {
        super(message, cause);
    }
}
