/*
 * Turns a boolean into an RxJava Func1 over DownloadResource values, passing each resource with
 * the captured flag to a static manager helper and returning whatever that helper produces.
 */
package com.nd.sdp.ele.android.download.core.service;

import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Func1;

final class DownloadEmitterManager$$Lambda$7 implements Func1 {
    /**
     * Fixed per instance; lambdaFactory$ builds a fresh object on each call rather than sharing
     * one true and one false instance.
     */
    private final boolean flag;

    private DownloadEmitterManager$$Lambda$7(boolean flag) {
        this.flag = flag;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Func1 lambdaFactory$(boolean flag) {
        return new DownloadEmitterManager$$Lambda$7(flag);
    }

    @Override
    public Object call(Object resource) {
        return DownloadEmitterManager._lambda$deleteDownloadThread$39(this.flag, (DownloadResource) resource);
    }
}
