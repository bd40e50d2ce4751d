package com.velsavan.android.executor.pool.rx;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * Rx schedulers backed by the e-learning modules' own thread pool, so their IO work does not
 * compete with other modules on Schedulers.io().
 */
public final class SchedulerCompat {

    private static final ExecutorService IO_POOL = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "ele-io-" + mCount.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    private static final Scheduler IO = Schedulers.from(IO_POOL);

    private SchedulerCompat() {
    }

    public static Scheduler io() {
        return IO;
    }
}
