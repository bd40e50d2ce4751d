package com.nd.smartcan.commons.util.deque;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * A blocking deque used as a queue that hands out the newest item first (last in, first out).
 */
public class LIFOLinkedBlockingDeque<T> extends LinkedBlockingDeque<T> {

    private static final long serialVersionUID = 1L;

    @Override
    public boolean offer(T e) {
        return super.offerFirst(e);
    }

    @Override
    public T remove() {
        return super.removeFirst();
    }
}
