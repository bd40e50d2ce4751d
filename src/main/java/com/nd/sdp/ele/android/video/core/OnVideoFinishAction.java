/*
 * Binds a finished video's VideoState into an RxJava Action1. Each VideoPlugin passed to call
 * receives that same state through NotificationService.notifyVideoFinish.
 */
package com.nd.sdp.ele.android.video.core;

import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Action1;

final class OnVideoFinishAction implements Action1<VideoPlugin> {

    private final VideoState state;

    private OnVideoFinishAction(VideoState state) {
        this.state = state;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Makes a new instance per call since each finish event carries its own state.
     */
    public static Action1<VideoPlugin> create(VideoState state) {
        return new OnVideoFinishAction(state);
    }

    @Override
    public void call(VideoPlugin plugin) {
        NotificationService.notifyVideoFinish(state, plugin);
    }
}
