/*
 * Argument-free RxJava Action0 that, when invoked, runs TaskEmitter's processResource callback on
 * the emitter captured at construction.
 */
package com.nd.sdp.ele.android.download.core.service.thread;

import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Action0;

final class ProcessResourceAction implements Action0 {
    private final TaskEmitter emitter;

    private ProcessResourceAction(TaskEmitter emitter) {
        this.emitter = emitter;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Creates a fresh instance per call so that each one targets its own emitter.
     */
    public static Action0 lambdaFactory$(TaskEmitter emitter) {
        return new ProcessResourceAction(emitter);
    }

    @Override
    public void call() {
        TaskEmitter._lambda$processResource$78(this.emitter);
    }
}
