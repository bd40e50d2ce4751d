/*
 * Adapts a manager into an RxJava Action1 that takes task ids boxed as Long and passes each one to
 * the manager's static handler named for reDownloadThread.
 */
package com.nd.sdp.ele.android.download.core.service;

import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Action1;

final class DownloadEmitterManager$$Lambda$9 implements Action1 {
    private final DownloadEmitterManager manager;

    private DownloadEmitterManager$$Lambda$9(DownloadEmitterManager manager) {
        this.manager = manager;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Action1 lambdaFactory$(DownloadEmitterManager manager) {
        return new DownloadEmitterManager$$Lambda$9(manager);
    }

    @Override
    public void call(Object taskId) {
        // A null element passes the cast and reaches the handler as null, while a non-Long element
        // throws ClassCastException.
        DownloadEmitterManager._lambda$reDownloadThread$44(this.manager, (Long) taskId);
    }
}
