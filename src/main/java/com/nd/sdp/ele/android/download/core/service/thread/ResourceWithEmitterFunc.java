/*
 * RxJava Func1 that pairs each DownloadResource with the TaskEmitter captured at construction and
 * returns what TaskEmitter's processResource callback produces for the two.
 */
package com.nd.sdp.ele.android.download.core.service.thread;

import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Func1;

final class ResourceWithEmitterFunc implements Func1 {
    private final TaskEmitter emitter;

    private ResourceWithEmitterFunc(TaskEmitter emitter) {
        this.emitter = emitter;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * A new instance per call keeps each emitter's mapping separate from the others.
     */
    public static Func1 lambdaFactory$(TaskEmitter emitter) {
        return new ResourceWithEmitterFunc(emitter);
    }

    @Override
    public Object call(Object o) {
        return TaskEmitter._lambda$processResource$73(this.emitter, (DownloadResource) o);
    }
}
