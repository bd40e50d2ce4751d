/*
 * Stateless RxJava Func1 shared as a single instance; it casts its input to DownloadResource and
 * returns TaskEmitter's processResource result for that resource alone.
 */
package com.nd.sdp.ele.android.download.core.service.thread;

import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Func1;

final class ResourceProcessFunc implements Func1 {
    private static final ResourceProcessFunc instance = new ResourceProcessFunc();

    private ResourceProcessFunc() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        // No emitter is passed here, unlike the emitter-bound processResource wrappers.
        return TaskEmitter._lambda$processResource$72((DownloadResource) o);
    }
}
