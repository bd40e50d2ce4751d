/*
 * Replaces the base class's FIFO queue with an unbounded priority queue, so the worker always
 * takes the smallest element by natural ordering next.
 */
package com.nd.android.coresdk.common.concurrent;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.concurrent.PriorityBlockingQueue;

public class CommonPriorityProducerConsumer<T extends Comparable> extends CommonProducerConsumer<T> {

    public CommonPriorityProducerConsumer() {
        mQueue = new PriorityBlockingQueue<>(16);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
