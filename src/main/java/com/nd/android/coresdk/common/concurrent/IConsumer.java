/*
 * Callback that the producer-consumer worker calls once for each taken item; throwing
 * InterruptedException ends that worker's loop.
 */
package com.nd.android.coresdk.common.concurrent;

public interface IConsumer<T> {
    void consume(T value) throws InterruptedException;
}
