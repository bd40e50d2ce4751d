/*
 * Adapts an RxJava Action0, a callback with no argument, that invokes
 * ResEmitter._lambda$downloadFile$65 on the captured ResEmitter.
 */
package com.nd.sdp.ele.android.download.core.service.thread;

import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Action0;

final class ResEmitter$$Lambda$8 implements Action0 {
    private final ResEmitter emitter;

    private ResEmitter$$Lambda$8(ResEmitter resEmitter) {
        this.emitter = resEmitter;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The constructor is private, so this factory is the only way to get an instance bound to one
     * emitter.
     */
    public static Action0 lambdaFactory$(ResEmitter resEmitter) {
        return new ResEmitter$$Lambda$8(resEmitter);
    }

    @Override
    public void call() {
        ResEmitter._lambda$downloadFile$65(this.emitter);
    }
}
