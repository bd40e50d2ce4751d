package com.nd.module_im.im.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Ids for views made in code, out of the range that aapt gives the layout ids (as
 * View.generateViewId does).
 */
public final class ViewIdGenerator {
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    private ViewIdGenerator() {
    }

    public static int generateViewId() {
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            // aapt-generated ids have the high byte non-zero; stay below 0x00FFFFFF
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) {
                newValue = 1;
            }
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }
}
