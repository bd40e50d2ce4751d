/*
 * Adapts an RxJava Action1 that forwards a Throwable to ResEmitter._lambda$downloadFile$64
 * together with the captured ResEmitter.
 */
package com.nd.sdp.ele.android.download.core.service.thread;

import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Action1;

final class ResEmitter$$Lambda$7 implements Action1 {
    private final ResEmitter emitter;

    private ResEmitter$$Lambda$7(ResEmitter resEmitter) {
        this.emitter = resEmitter;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Action1 lambdaFactory$(ResEmitter resEmitter) {
        return new ResEmitter$$Lambda$7(resEmitter);
    }

    @Override
    public void call(Object obj) {
        // An argument that is not a Throwable makes the cast throw ClassCastException before the
        // helper runs.
        ResEmitter._lambda$downloadFile$64(this.emitter, (Throwable) obj);
    }
}
