/*
 * Supplies the OnSubscribe body for an RxJava Observable. When a Subscriber subscribes, call
 * passes it to ResEmitter._lambda$null$61 together with the captured ResEmitter, retrofit
 * Response, target File and time value.
 */
package com.nd.sdp.ele.android.download.core.service.thread;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;

final class ResEmitter$$Lambda$9 implements Observable.OnSubscribe {
    private final ResEmitter emitter;
    private final File file;
    private final Response response;
    private final long time;

    private ResEmitter$$Lambda$9(ResEmitter resEmitter, Response response, File file, long time) {
        this.emitter = resEmitter;
        this.response = response;
        this.file = file;
        this.time = time;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Each call builds a new instance holding these four values; RxJava runs its call once for
     * every subscription to the Observable made from it.
     */
    public static Observable.OnSubscribe lambdaFactory$(ResEmitter resEmitter, Response response, File file, long time) {
        return new ResEmitter$$Lambda$9(resEmitter, response, file, time);
    }

    @Override
    public void call(Object obj) {
        // Casts the argument to Subscriber; any other type throws ClassCastException.
        ResEmitter._lambda$null$61(this.emitter, this.response, this.file, this.time, (Subscriber) obj);
    }
}
