package com.nd.hy.elearnig.certificate.sdk.request.common;

import com.velsavan.android.executor.pool.rx.SchedulerCompat;

import rx.Scheduler;

/**
 * The scheduler for background work (the app's pooled io scheduler).
 */
public final class SchedulerFactory {

    private SchedulerFactory() {
    }

    public static Scheduler getIoScheduler() {
        return SchedulerCompat.io();
    }
}
