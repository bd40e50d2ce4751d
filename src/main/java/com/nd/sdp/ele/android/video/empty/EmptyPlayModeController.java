package com.nd.sdp.ele.android.video.empty;

import com.nd.sdp.ele.android.video.common.listener.IPlayModeController;

/** The controller used when the engine cannot switch play mode: does nothing. */
public class EmptyPlayModeController implements IPlayModeController {
    @Override
    public void setVideoMode() {
    }

    @Override
    public void setAudioMode() {
    }
}

