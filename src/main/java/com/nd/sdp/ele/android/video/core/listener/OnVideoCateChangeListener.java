package com.nd.sdp.ele.android.video.core.listener;

/** Plugins told when another category (quality and audio track) of the video is chosen. */
public interface OnVideoCateChangeListener {
    void onVideoCateChanged(String beforeCate, String afterCate);
}

