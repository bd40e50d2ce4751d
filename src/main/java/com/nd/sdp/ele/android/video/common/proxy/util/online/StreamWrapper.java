package com.nd.sdp.ele.android.video.common.proxy.util.online;

import java.io.InputStream;

/** An opened online resource: its data, length and type. */
public class StreamWrapper {

    private final InputStream inputStream;
    private final long contentLength;
    private final String contentType;

    public StreamWrapper(InputStream inputStream, long contentLength, String contentType) {
        this.inputStream = inputStream;
        this.contentLength = contentLength;
        this.contentType = contentType;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public long getContentLength() {
        return contentLength;
    }

    public String getContentType() {
        return contentType;
    }
}
