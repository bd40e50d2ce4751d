package com.nd.sdp.ele.android.video.common.proxy.model;

/** The Content-Range of a ranged proxy answer (null when not ranged) and the length it sends. */
public class ContentRangeWrapper {

    private final String contentRange;
    private final long realLength;

    public ContentRangeWrapper(String contentRange, long realLength) {
        this.contentRange = contentRange;
        this.realLength = realLength;
    }

    public String getContentRange() {
        return contentRange;
    }

    public long getRealLength() {
        return realLength;
    }
}
