package com.nd.hy.android.refactor.elearning.template;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out the view types of the card templates, one distinct id each.
 */
public final class TypeIdCounter {

    private static final AtomicInteger NEXT = new AtomicInteger(0x7e000);

    private TypeIdCounter() {
    }

    public static int genIdForType() {
        return NEXT.getAndIncrement();
    }
}
