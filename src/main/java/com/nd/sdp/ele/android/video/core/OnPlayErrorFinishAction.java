/*
 * Binds an ErrorInfo into an RxJava Action1. Each VideoPlugin given to call receives that same
 * info through NotificationService.notifyPlayErrorFinish.
 */
package com.nd.sdp.ele.android.video.core;

import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.engine.model.ErrorInfo;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Action1;

final class OnPlayErrorFinishAction implements Action1<VideoPlugin> {
    private final ErrorInfo info;

    private OnPlayErrorFinishAction(ErrorInfo info) {
        this.info = info;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Builds a new instance per call because the captured ErrorInfo differs per error.
     */
    public static Action1<VideoPlugin> create(ErrorInfo info) {
        return new OnPlayErrorFinishAction(info);
    }

    @Override
    public void call(VideoPlugin plugin) {
        NotificationService.notifyPlayErrorFinish(info, plugin);
    }
}
