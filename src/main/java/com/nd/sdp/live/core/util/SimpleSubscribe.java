package com.nd.sdp.live.core.util;

/**
 * A subscriber that only runs the stream: its items, end and errors are dropped.
 */
public class SimpleSubscribe extends Action1Subscribe<Object> {

    @Override
    public void onNext(Object o) {
    }
}
