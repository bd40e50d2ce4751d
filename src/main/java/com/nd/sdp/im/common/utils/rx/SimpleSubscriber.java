package com.nd.sdp.im.common.utils.rx;

import rx.Subscriber;

/**
 * A subscriber that ignores values and completion and only prints errors; subclasses override what
 * they need.
 */
public class SimpleSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (e != null) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNext(T t) {
    }
}
