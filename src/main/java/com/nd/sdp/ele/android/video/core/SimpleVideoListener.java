/*
 * Implements OnVideoListener so that every callback only logs its own name at debug level through
 * Logger, letting a subclass override just the events it needs. The four boolean hooks, for before
 * play, before play start, before seek and before pause, all return false here. A subclass that
 * overrides one of them decides what value it returns.
 */
package com.nd.sdp.ele.android.video.core;

import com.nd.sdp.ele.android.video.common.log.Logger;
import com.nd.sdp.ele.android.video.core.listener.OnVideoListener;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.ErrorInfo;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.sdp.imapp.fix.ImAppFix;

public abstract class SimpleVideoListener implements OnVideoListener {
    public SimpleVideoListener() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean onBeforeVideoPlay(Video video, long seekTo){
        Logger.debug(this, "onBeforeVideoPlay");
        // Returns false without looking at the video or seekTo; what that result means depends on
        // the code that calls this hook.
        return false;
    }

    @Override
    public void onAfterVideoPlay(Video video, long seekTo) {
        Logger.debug(this, "onAfterVideoPlay");
    }

    @Override
    public void onVideoPrepare(VideoState videoState){
        Logger.debug(this, "onVideoPrepare");
    }

    @Override
    public boolean onBeforeVideoPlayStart(){
        Logger.debug(this, "onBeforeVideoPlayStart");
        return false;
    }

    @Override
    public void onVideoLoading(float progress) {
        Logger.debug(this, "onVideoLoading");
    }

    @Override
    public void onVideoLoadingRate(float rate) {
        Logger.debug(this, "onVideoLoadingRate");
    }

    @Override
    public boolean onBeforeVideoSeek(long seekTo) {
        Logger.debug(this, "onBeforeVideoSeek");
        return false;
    }

    @Override
    public void onVideoSeek(long seekTo) {
        Logger.debug(this, "onVideoSeek");
    }

    @Override
    public void onVideoPositionChanged() {
        Logger.debug(this, "onVideoPositionChanged");
    }

    @Override
    public boolean onBeforeVideoPause() {
        Logger.debug(this, "onBeforeVideoPause");
        return false;
    }

    @Override
    public void onVideoPause() {
        Logger.debug(this, "onVideoPause");
    }

    @Override
    public void onPlayError(VideoState videoState, ErrorInfo error) {
        // Only the callback name is logged, not videoState or error, so a subclass has to override
        // this to see the error details.
        Logger.debug(this, "onPlayError");
    }

    @Override
    public void onVideoPlayerStop() {
        Logger.debug(this, "onVideoPlayerStop");
    }
}
