/*
 * Hands out the I/O Rx scheduler for request work by delegating to SchedulerCompat.io(). The
 * getter is static, so no instance is needed.
 */
package com.nd.hy.android.elearning.mystudy.request.common;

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
