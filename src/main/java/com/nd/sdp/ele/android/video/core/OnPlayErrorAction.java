/*
 * Binds one play error's VideoState and ErrorInfo into an RxJava Action1. The plugin is supplied
 * only when call runs, so one instance can be applied to each plugin a stream emits, and each gets
 * the same error through NotificationService.notifyPlayError.
 */
package com.nd.sdp.ele.android.video.core;

import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.engine.model.ErrorInfo;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Action1;

final class OnPlayErrorAction implements Action1<VideoPlugin> {

    private final VideoState state;
    private final ErrorInfo info;

    private OnPlayErrorAction(VideoState state, ErrorInfo info) {
        this.state = state;
        this.info = info;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Action1<VideoPlugin> create(VideoState state, ErrorInfo info) {
        return new OnPlayErrorAction(state, info);
    }

    @Override
    public void call(VideoPlugin plugin) {
        // The plugin goes last here, while the Runnable wrappers in this package pass it first.
        NotificationService.notifyPlayError(state, info, plugin);
    }
}
