/*
 * An RxJava subscriber that ignores every item and, on completion or on error, passes itself to
 * RxUtils.releaseObservable; errors are printed to standard error before that call.
 */
package com.nd.sdp.replugin.host.wrapper.internal.common;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.utils.RxUtils;

import rx.Subscriber;

/**
 * Title这是一个初始化空的Subscriber<br>
 */
public class DoNothingSubscriber<T> extends Subscriber<T> {
    public DoNothingSubscriber() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCompleted() {
        RxUtils.releaseObservable(this);
    }

    @Override
    public void onError(Throwable e) {

        e.printStackTrace();

        RxUtils.releaseObservable(this);

    }

    /**
     * Items are dropped, so only the two terminal events lead to any work.
     */
    @Override
    public void onNext(T t) {

    }
}
