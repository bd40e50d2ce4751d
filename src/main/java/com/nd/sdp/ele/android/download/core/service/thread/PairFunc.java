/*
 * Stateless RxJava Func1, kept as one shared instance, that casts its input to an Android support
 * Pair and returns the result of a static TaskEmitter method for that pair.
 */
package com.nd.sdp.ele.android.download.core.service.thread;

import android.support.v4.util.Pair;

import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Func1;

final class PairFunc implements Func1 {
    private static final PairFunc instance = new PairFunc();

    private PairFunc() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return TaskEmitter._lambda$null$69((Pair) o);
    }
}
