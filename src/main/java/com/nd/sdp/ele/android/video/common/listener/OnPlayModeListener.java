package com.nd.sdp.ele.android.video.common.listener;

/** Plugins told that the play mode changed to picture or to sound only. */
public interface OnPlayModeListener {
    void onVideoModeChange();

    void onAudioModeChange();
}

