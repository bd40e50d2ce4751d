/*
 * Adapts an RxJava Func1 that hands each retrofit Response given to call to
 * ResEmitter._lambda$downloadFile$62, along with the captured ResEmitter, target File and time
 * value, and returns that helper's result as the mapped value.
 */
package com.nd.sdp.ele.android.download.core.service.thread;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;

import retrofit2.Response;

import rx.functions.Func1;

final class ResEmitter$$Lambda$5 implements Func1 {
    private final File file;
    private final ResEmitter emitter;
    private final long time;

    private ResEmitter$$Lambda$5(ResEmitter resEmitter, File file, long time) {
        this.emitter = resEmitter;
        this.file = file;
        this.time = time;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The constructor is private, so this factory is the only way to build an instance, and it
     * fixes the three captured values.
     */
    public static Func1 lambdaFactory$(ResEmitter resEmitter, File file, long time) {
        return new ResEmitter$$Lambda$5(resEmitter, file, time);
    }

    @Override
    public Object call(Object obj) {
        // A non-Response argument makes the cast throw ClassCastException.
        return ResEmitter._lambda$downloadFile$62(this.emitter, this.file, this.time, (Response) obj);
    }
}
