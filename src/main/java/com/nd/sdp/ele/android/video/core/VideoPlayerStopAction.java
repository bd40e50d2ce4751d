/*
 * RxJava Action1 that calls onVideoPlayerStop on each VideoPlugin it receives. The plugin arrives
 * per call, so create returns one shared instance.
 */
package com.nd.sdp.ele.android.video.core;

import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Action1;

final class VideoPlayerStopAction implements Action1<VideoPlugin> {

    private static final VideoPlayerStopAction instance = new VideoPlayerStopAction();

    private VideoPlayerStopAction() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Action1<VideoPlugin> create() {
        return instance;
    }

    @Override
    public void call(VideoPlugin plugin) {
        // A null plugin throws NullPointerException here.
        plugin.onVideoPlayerStop();
    }
}
