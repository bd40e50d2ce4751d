/*
 * RxJava Func1 that maps each Integer to whatever a static TaskEmitter method returns for that
 * Integer and the captured emitter.
 */
package com.nd.sdp.ele.android.download.core.service.thread;

import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Func1;

final class IntegerMapFunc implements Func1 {
    private final TaskEmitter emitter;

    private IntegerMapFunc(TaskEmitter emitter) {
        this.emitter = emitter;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Builds a new instance per call because the emitter is captured state.
     */
    public static Func1 lambdaFactory$(TaskEmitter emitter) {
        return new IntegerMapFunc(emitter);
    }

    @Override
    public Object call(Object o) {
        return TaskEmitter._lambda$null$82(this.emitter, (Integer) o);
    }
}
