package com.nd.sdp.ele.android.video.core.listener;

/** Told when a player that was stopped asynchronously has released its engine. */
public interface OnVideoPlayerReleaseListener {
    void onVideoPlayerRelease();
}

