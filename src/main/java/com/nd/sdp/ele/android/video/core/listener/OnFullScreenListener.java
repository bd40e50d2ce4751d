package com.nd.sdp.ele.android.video.core.listener;

/** Plugins told before the player enters or leaves full screen. */
public interface OnFullScreenListener {
    void onBeforeFullScreen(boolean isFullScreen);
}

