/*
 * Binds a manager and one task id into a no-argument RxJava Action0, so code running later can
 * invoke the manager's static handler named for deleteDownloadThread with that id.
 */
package com.nd.sdp.ele.android.download.core.service;

import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Action0;

final class DownloadEmitterManager$$Lambda$6 implements Action0 {
    private final DownloadEmitterManager manager;
    /**
     * A primitive copied at construction, so later changes to the caller's variable never reach
     * call().
     */
    private final long taskId;

    private DownloadEmitterManager$$Lambda$6(DownloadEmitterManager manager, long taskId) {
        this.manager = manager;
        this.taskId = taskId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Action0 lambdaFactory$(DownloadEmitterManager manager, long taskId) {
        return new DownloadEmitterManager$$Lambda$6(manager, taskId);
    }

    @Override
    public void call() {
        DownloadEmitterManager._lambda$deleteDownloadThread$38(this.manager, this.taskId);
    }
}
