/*
 * Gives callers one static place to get the I/O scheduler for Rx work; getIoScheduler simply hands
 * back SchedulerCompat.io().
 */
package com.nd.hy.android.content.lib.player.config;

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
