/*
 * Stateless RxJava Func1, held as one static instance, that maps each DownloadResource to the
 * value a static TaskEmitter method returns for it.
 */
package com.nd.sdp.ele.android.download.core.service.thread;

import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Func1;

final class ResourceMapFunc implements Func1 {
    private static final ResourceMapFunc instance = new ResourceMapFunc();

    private ResourceMapFunc() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returning the shared instance works because the class keeps no per-use state.
     */
    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return TaskEmitter._lambda$null$76((DownloadResource) o);
    }
}
