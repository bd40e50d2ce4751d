/*
 * RxJava Func1 tied to one TaskEmitter that casts its input to Observable and returns the
 * processResource callback's result for that stream and emitter.
 */
package com.nd.sdp.ele.android.download.core.service.thread;

import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Observable;
import rx.functions.Func1;

final class ObservableProcessFunc implements Func1 {
    private final TaskEmitter emitter;

    private ObservableProcessFunc(TaskEmitter emitter) {
        this.emitter = emitter;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Each call allocates a new wrapper around the given emitter.
     */
    public static Func1 lambdaFactory$(TaskEmitter emitter) {
        return new ObservableProcessFunc(emitter);
    }

    @Override
    public Object call(Object o) {
        return TaskEmitter._lambda$processResource$75(this.emitter, (Observable) o);
    }
}
