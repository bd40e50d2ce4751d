/*
 * Shared stateless RxJava Action1 that casts each emitted value to Boolean and hands it to
 * TaskEmitter's static safeProcessTotalSize callback; lambdaFactory$ always returns the one
 * instance.
 */
package com.nd.sdp.ele.android.download.core.service.thread;

import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Action1;

final class BooleanAction implements Action1 {
    private static final BooleanAction instance = new BooleanAction();

    private BooleanAction() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object o) {
        TaskEmitter._lambda$safeProcessTotalSize$71((Boolean) o);
    }
}
