/*
 * Supplies the RxJava scheduler used for IO work by passing each call on to SchedulerCompat.io()
 * instead of rx.schedulers.Schedulers.io().
 */
package com.nd.ele.android.note.common;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.velsavan.android.executor.pool.rx.SchedulerCompat;

import rx.Scheduler;

public class SchedulerFactory {

    public SchedulerFactory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Scheduler getIoScheduler() {
        return SchedulerCompat.io();
    }
}
