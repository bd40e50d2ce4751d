/*
 * An RxJava Subscriber base class where subclasses supply only onNext; completion is ignored and
 * errors just print their stack trace.
 */
package com.nd.android.coresdk.common.rx;

import android.support.annotation.Keep;

import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Subscriber;

@Keep
public abstract class SimpleSubscriber<T> extends Subscriber<T> {

    public SimpleSubscriber() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
