/*
 * Adapts a DownloadEmitterManager into an RxJava Action1 that receives a task status and hands it
 * to the manager's static handler, so a status stream can be subscribed to without the manager
 * itself implementing Action1.
 */
package com.nd.sdp.ele.android.download.core.service;

import com.nd.sdp.ele.android.download.core.service.thread.base.AbsTaskEmitter;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Action1;

final class DownloadEmitterManager$$Lambda$3 implements Action1 {
    private final DownloadEmitterManager manager;

    private DownloadEmitterManager$$Lambda$3(DownloadEmitterManager manager) {
        this.manager = manager;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Action1 lambdaFactory$(DownloadEmitterManager manager) {
        return new DownloadEmitterManager$$Lambda$3(manager);
    }

    @Override
    public void call(Object status) {
        // The raw Object is cast to AbsTaskEmitter.TaskStatus, so any other kind of value pushed
        // here throws ClassCastException.
        DownloadEmitterManager._lambda$subscribeEmitter$35(this.manager, (AbsTaskEmitter.TaskStatus) status);
    }
}
