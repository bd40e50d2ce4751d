/*
 * Single no-argument callback, startVideo, invoked to start a video.
 */
package com.nd.sdp.android.common.ndcamera.impl;

public interface OnStartVideoListener {
    void startVideo();
}
