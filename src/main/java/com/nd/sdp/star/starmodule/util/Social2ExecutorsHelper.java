package com.nd.sdp.star.starmodule.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The thread pools of the social modules: one for network calls, one for other background work.
 */
public final class Social2ExecutorsHelper {

    public static final ExecutorService NETWORK_EXECUTOR = Executors.newFixedThreadPool(4);
    public static final ExecutorService COMMON_EXECUTOR = Executors.newCachedThreadPool();

    private Social2ExecutorsHelper() {
    }
}
