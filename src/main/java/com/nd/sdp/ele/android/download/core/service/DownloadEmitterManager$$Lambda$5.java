/*
 * An RxJava Action0 that takes no arguments and, when invoked, calls the manager's static
 * completion handler with the manager and emitter captured at construction.
 */
package com.nd.sdp.ele.android.download.core.service;

import com.nd.sdp.ele.android.download.core.service.thread.base.AbsTaskEmitter;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Action0;

final class DownloadEmitterManager$$Lambda$5 implements Action0 {
    private final DownloadEmitterManager manager;
    private final AbsTaskEmitter emitter;

    private DownloadEmitterManager$$Lambda$5(DownloadEmitterManager manager, AbsTaskEmitter emitter) {
        this.manager = manager;
        this.emitter = emitter;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Builds a new instance on every call, because the manager and emitter pair differs per
     * subscription.
     */
    public static Action0 lambdaFactory$(DownloadEmitterManager manager, AbsTaskEmitter emitter) {
        return new DownloadEmitterManager$$Lambda$5(manager, emitter);
    }

    @Override
    public void call() {
        DownloadEmitterManager._lambda$subscribeEmitter$37(this.manager, this.emitter);
    }
}
