/*
 * Shared stateless RxJava Func1 that casts each input to DownloadResource and returns the result
 * of a static TaskEmitter method for it.
 */
package com.nd.sdp.ele.android.download.core.service.thread;

import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Func1;

final class ResourceToUnitFunc implements Func1 {
    private static final ResourceToUnitFunc instance = new ResourceToUnitFunc();

    private ResourceToUnitFunc() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Always hands out the same instance, since nothing is captured.
     */
    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return TaskEmitter._lambda$null$81((DownloadResource) o);
    }
}
