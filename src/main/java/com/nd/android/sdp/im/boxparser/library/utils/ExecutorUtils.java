package com.nd.android.sdp.im.boxparser.library.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * The one background thread the boxes' cell texts are spanned on.
 */
public final class ExecutorUtils {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Scheduler SCHEDULER = Schedulers.from(EXECUTOR);

    private ExecutorUtils() {
    }

    public static Scheduler getScheduler() {
        return SCHEDULER;
    }
}
