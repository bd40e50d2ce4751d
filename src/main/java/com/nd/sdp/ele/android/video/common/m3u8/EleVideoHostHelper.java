package com.nd.sdp.ele.android.video.common.m3u8;

/**
 * Holds the host of the video key service, from which encrypted (m3u8) videos get their keys; the
 * course and video components set it from their configuration at start.
 */
public enum EleVideoHostHelper {

    INSTANCE;

    private volatile String mVideoKeyHost;

    public void setVideoKeyHost(String videoKeyHost) {
        mVideoKeyHost = videoKeyHost;
    }

    public String getVideoKeyHost() {
        return mVideoKeyHost;
    }
}
