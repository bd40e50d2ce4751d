/*
 * Wraps the network executor from ExecutorsHelper in an RxJava Scheduler so Rx work runs on that
 * pool; each call builds a new Scheduler.
 */
package com.nd.sdp.nduc.selector.util;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;

import java.util.concurrent.Executor;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public final class CommonUtils {

    private CommonUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Scheduler getCustomScheduler() {
        Executor executor = ExecutorsHelper.instance().getNetworkExecutor();
        return Schedulers.from(executor);
    }
}
