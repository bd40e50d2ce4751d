package com.nd.smartcan.commons.util.looperThread;

import java.util.List;

/**
 * A buffer of items waiting to be saved by an {@link AsyCycleThread}.
 */
public interface IPendingPost<T> {

    void add(T item);

    /** The buffered size in the buffer's own unit (e.g. characters). */
    int size();

    /** Takes out and returns all items, leaving the buffer empty. */
    List<T> drain();
}
