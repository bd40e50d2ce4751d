/*
 * Adapts an RxJava Action1 that passes each emitted Pair to ResEmitter._lambda$downloadFile$63
 * together with the captured ResEmitter; it returns nothing, so its whole effect lies in that
 * helper.
 */
package com.nd.sdp.ele.android.download.core.service.thread;

import android.support.v4.util.Pair;

import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Action1;

final class ResEmitter$$Lambda$6 implements Action1 {
    private final ResEmitter emitter;

    private ResEmitter$$Lambda$6(ResEmitter resEmitter) {
        this.emitter = resEmitter;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Action1 lambdaFactory$(ResEmitter resEmitter) {
        return new ResEmitter$$Lambda$6(resEmitter);
    }

    @Override
    public void call(Object obj) {
        // Any argument other than an android.support Pair makes the cast throw ClassCastException.
        ResEmitter._lambda$downloadFile$63(this.emitter, (Pair) obj);
    }
}
