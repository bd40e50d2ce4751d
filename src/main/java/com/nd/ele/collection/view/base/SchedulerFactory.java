package com.nd.ele.collection.view.base;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/** The schedulers the collection pages run their requests on. */
public final class SchedulerFactory {

    private SchedulerFactory() {
    }

    public static Scheduler getIoScheduler() {
        return Schedulers.io();
    }
}
