package com.nd.android.store.businiss;

import java.util.HashMap;
import java.util.Map;

/**
 * The orders that wait for their payment's result, with the time each started waiting.
 */
public final class PayWaitOverTimeManager {

    private static final PayWaitOverTimeManager INSTANCE = new PayWaitOverTimeManager();

    private final Map<String, Long> mWaiting = new HashMap<>();

    private PayWaitOverTimeManager() {
    }

    public static PayWaitOverTimeManager instance() {
        return INSTANCE;
    }

    /** Starts with no order waiting. */
    public synchronized void init() {
        mWaiting.clear();
    }
}
