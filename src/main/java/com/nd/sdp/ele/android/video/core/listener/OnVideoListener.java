package com.nd.sdp.ele.android.video.core.listener;

import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.ErrorInfo;
import com.nd.sdp.ele.android.video.engine.model.VideoState;

/** The video events a plugin receives; the onBefore hooks return true to stop the action. */
public interface OnVideoListener {
    boolean onBeforeVideoPlay(Video video, long seekTo);

    void onAfterVideoPlay(Video video, long seekTo);

    void onVideoPrepare(VideoState videoState);

    boolean onBeforeVideoPlayStart();

    void onVideoLoading(float progress);

    void onVideoLoadingRate(float rate);

    boolean onBeforeVideoSeek(long seekTo);

    void onVideoSeek(long seekTo);

    void onVideoPositionChanged();

    boolean onBeforeVideoPause();

    void onVideoPause();

    void onPlayError(VideoState videoState, ErrorInfo error);

    void onVideoPlayerStop();
}

