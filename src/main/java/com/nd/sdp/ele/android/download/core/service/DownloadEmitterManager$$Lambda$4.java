/*
 * Wraps a manager and one emitter into an RxJava Action1 for the error path, forwarding each
 * Throwable to the manager's static handler together with that emitter, so the handler receives
 * the emitter alongside the error.
 */
package com.nd.sdp.ele.android.download.core.service;

import com.nd.sdp.ele.android.download.core.service.thread.base.AbsTaskEmitter;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Action1;

final class DownloadEmitterManager$$Lambda$4 implements Action1 {
    private final DownloadEmitterManager manager;
    /**
     * Captured at creation, so each emitter subscribed to needs its own instance from
     * lambdaFactory$.
     */
    private final AbsTaskEmitter emitter;

    private DownloadEmitterManager$$Lambda$4(DownloadEmitterManager manager, AbsTaskEmitter emitter) {
        this.manager = manager;
        this.emitter = emitter;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Action1 lambdaFactory$(DownloadEmitterManager manager, AbsTaskEmitter emitter) {
        return new DownloadEmitterManager$$Lambda$4(manager, emitter);
    }

    @Override
    public void call(Object error) {
        // The incoming Object is cast to Throwable; a value of any other type throws
        // ClassCastException.
        DownloadEmitterManager._lambda$subscribeEmitter$36(this.manager, this.emitter, (Throwable) error);
    }
}
