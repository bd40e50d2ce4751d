/*
 * RxJava Action1 that forwards each emitted Integer, along with the TaskEmitter it was built for,
 * to a static TaskEmitter callback.
 */
package com.nd.sdp.ele.android.download.core.service.thread;

import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Action1;

final class IntegerConsumerAction implements Action1 {
    private final TaskEmitter emitter;

    private IntegerConsumerAction(TaskEmitter emitter) {
        this.emitter = emitter;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Action1 lambdaFactory$(TaskEmitter emitter) {
        return new IntegerConsumerAction(emitter);
    }

    @Override
    public void call(Object o) {
        // A non-Integer value fails here with ClassCastException, while null passes the cast
        // unchanged.
        TaskEmitter._lambda$null$83(this.emitter, (Integer) o);
    }
}
