package com.nd.sdp.livepush.common.capturer;

/**
 * An extra media source (a file or a stream address) to push instead of the camera.
 */
public class VideoLiveResourceStream {
    private final String path;

    public VideoLiveResourceStream(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
