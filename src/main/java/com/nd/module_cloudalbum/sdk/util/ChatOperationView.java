package com.nd.module_cloudalbum.sdk.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the album's background work (the local copy's syncs after a portrait change) one task after
 * another off the main thread.
 */
public final class ChatOperationView {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private ChatOperationView() {
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
