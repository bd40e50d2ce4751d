package com.nd.sdp.im.common.executor;

import com.nd.sdp.transport.executor.NamedThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * The IM's shared thread pools, as executors and as Rx schedulers: network requests, disk work
 * and background tasks.
 */
public final class ImComExecutor {

    private static final ImComExecutor INSTANCE = new ImComExecutor();

    private final ExecutorService netExecutor = pool("im-net", 6);
    private final ExecutorService ioExecutor = pool("im-io", 3);
    private final ExecutorService backExecutor = pool("im-back", 2);

    private final Scheduler netScheduler = Schedulers.from(netExecutor);
    private final Scheduler ioScheduler = Schedulers.from(ioExecutor);
    private final Scheduler backScheduler = Schedulers.from(backExecutor);

    private ImComExecutor() {
    }

    public static ImComExecutor getInstance() {
        return INSTANCE;
    }

    public Scheduler getNetScheduler() {
        return netScheduler;
    }

    public Scheduler getIoScheduler() {
        return ioScheduler;
    }

    public Scheduler getBackScheduler() {
        return backScheduler;
    }

    public ExecutorService getNetThreadExector() {
        return netExecutor;
    }

    public ExecutorService getIoThreadExector() {
        return ioExecutor;
    }

    public ExecutorService getBackThreadExector() {
        return backExecutor;
    }

    private static ExecutorService pool(String name, int size) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(size, size, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory(name, Thread.NORM_PRIORITY));
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
