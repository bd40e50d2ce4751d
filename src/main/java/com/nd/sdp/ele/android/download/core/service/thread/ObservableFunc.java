/*
 * Stateless RxJava Func1 shared through one static instance; it casts its input to Observable and
 * returns the result of TaskEmitter's safeProcessTotalSize callback for it, holding no state of
 * its own.
 */
package com.nd.sdp.ele.android.download.core.service.thread;

import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Observable;
import rx.functions.Func1;

final class ObservableFunc implements Func1 {
    private static final ObservableFunc instance = new ObservableFunc();

    private ObservableFunc() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return TaskEmitter._lambda$safeProcessTotalSize$70((Observable) o);
    }
}
