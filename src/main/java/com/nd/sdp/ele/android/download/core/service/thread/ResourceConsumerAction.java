/*
 * Shared stateless RxJava Action1 that casts each emitted value to DownloadResource and passes it
 * to a static TaskEmitter method, with no emitter captured.
 */
package com.nd.sdp.ele.android.download.core.service.thread;

import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Action1;

final class ResourceConsumerAction implements Action1 {
    private static final ResourceConsumerAction instance = new ResourceConsumerAction();

    private ResourceConsumerAction() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object o) {
        // A value of any other type throws ClassCastException here.
        TaskEmitter._lambda$null$77((DownloadResource) o);
    }
}
