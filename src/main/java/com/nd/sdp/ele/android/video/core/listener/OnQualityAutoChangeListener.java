package com.nd.sdp.ele.android.video.core.listener;

/** Plugins told when the player is asked to choose the quality itself. */
public interface OnQualityAutoChangeListener {
    void onQualityAutoChange();
}

