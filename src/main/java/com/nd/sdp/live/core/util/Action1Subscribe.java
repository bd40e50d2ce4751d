package com.nd.sdp.live.core.util;

import rx.Subscriber;

/**
 * A subscriber that only takes the items: the end of the stream and its errors are dropped.
 */
public abstract class Action1Subscribe<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }
}
