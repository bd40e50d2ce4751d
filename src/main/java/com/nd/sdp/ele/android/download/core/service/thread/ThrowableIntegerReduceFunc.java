/*
 * Stateless RxJava Func2, kept as one shared instance, that combines a Throwable and an Integer
 * through a static TaskEmitter method without any emitter.
 */
package com.nd.sdp.ele.android.download.core.service.thread;

import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Func2;

final class ThrowableIntegerReduceFunc implements Func2 {
    private static final ThrowableIntegerReduceFunc instance = new ThrowableIntegerReduceFunc();

    private ThrowableIntegerReduceFunc() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Func2 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object o, Object o2) {
        // Swapped argument types fail these casts with ClassCastException.
        return TaskEmitter._lambda$null$68((Throwable) o, (Integer) o2);
    }
}
