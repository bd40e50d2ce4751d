/*
 * RxJava Func0 that supplies a value on demand by calling TaskEmitter's safeProcessTotalSize
 * callback with the captured emitter; nothing runs until call is invoked.
 */
package com.nd.sdp.ele.android.download.core.service.thread;

import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Func0;

final class ProcessTotalSizeFunc implements Func0 {
    private final TaskEmitter emitter;

    private ProcessTotalSizeFunc(TaskEmitter emitter) {
        this.emitter = emitter;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Each factory call wraps the given emitter in a new instance.
     */
    public static Func0 lambdaFactory$(TaskEmitter emitter) {
        return new ProcessTotalSizeFunc(emitter);
    }

    @Override
    public Object call() {
        return TaskEmitter._lambda$safeProcessTotalSize$67(this.emitter);
    }
}
