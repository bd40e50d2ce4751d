/*
 * Hands out process-wide ids that start at 1 and rise by one per call; getAndIncrement keeps them
 * distinct when several threads call nextId at once.
 */
package com.nd.sdp.transport.executor;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.concurrent.atomic.AtomicLong;

public final class IdSequence {
    private static final AtomicLong counter = new AtomicLong(1);

    static {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static long nextId() {
        return counter.getAndIncrement();
    }
}
