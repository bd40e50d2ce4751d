package com.nd.apm.utils;

import android.support.annotation.Keep;

import java.util.LinkedList;

/**
 * A queue that keeps at most {@code limit} elements: offering to a full queue drops the oldest.
 */
@Keep
public class LimitQueue<E> extends LinkedList<E> {

    private final int limit;

    public LimitQueue(int limit) {
        this.limit = limit;
    }

    @Override
    public synchronized boolean offer(E e) {
        while (size() >= limit && limit > 0) {
            poll();
        }
        return super.offer(e);
    }

    public int getLimit() {
        return limit;
    }
}
