package com.nd.smartcan.datatransfer.assist.deque;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * A blocking deque whose offers go to the front, so the newest task runs first.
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
