/*
 * RxJava Func2 bound to one TaskEmitter that combines a Throwable and an Integer into whatever a
 * static TaskEmitter method returns for them and that emitter.
 */
package com.nd.sdp.ele.android.download.core.service.thread;

import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Func2;

final class ThrowableIntegerFunc implements Func2 {
    private final TaskEmitter emitter;

    private ThrowableIntegerFunc(TaskEmitter emitter) {
        this.emitter = emitter;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Func2 lambdaFactory$(TaskEmitter emitter) {
        return new ThrowableIntegerFunc(emitter);
    }

    @Override
    public Object call(Object o, Object o2) {
        // Argument order matters here: the first value must be the Throwable and the second the
        // Integer.
        return TaskEmitter._lambda$null$74(this.emitter, (Throwable) o, (Integer) o2);
    }
}
