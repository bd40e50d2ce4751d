/*
 * Stateless RxJava Action1 that forwards each DownloadResource to a static manager helper; since
 * it captures nothing, one shared instance serves every caller.
 */
package com.nd.sdp.ele.android.download.core.service;

import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Action1;

final class DownloadEmitterManager$$Lambda$8 implements Action1 {
    /**
     * Created once when the class loads; lambdaFactory$ returns this same object every time, so
     * object identity cannot tell subscriptions apart.
     */
    private static final DownloadEmitterManager$$Lambda$8 instance = new DownloadEmitterManager$$Lambda$8();

    private DownloadEmitterManager$$Lambda$8() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object resource) {
        DownloadEmitterManager._lambda$deleteDownloadThread$40((DownloadResource) resource);
    }
}
