package com.nd.sdp.ele.android.video.common.listener;

/** Switches the playing content between picture and sound only. */
public interface IPlayModeController {
    void setVideoMode();

    void setAudioMode();
}

