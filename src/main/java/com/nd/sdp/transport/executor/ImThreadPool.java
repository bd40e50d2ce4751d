/*
 * Holds one shared executor for transport work and builds separate single-thread executors on
 * request. The shared pool runs at most three threads named by NamedThreadFactory; its queue is
 * unbounded, so extra tasks wait instead of adding threads.
 */
package com.nd.sdp.transport.executor;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ImThreadPool {
    private static final ImThreadPool instance = new ImThreadPool();

    // 使用ThreadPoolExecutor
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            3, 3,
            10L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(),
            new NamedThreadFactory("im-transport", Thread.NORM_PRIORITY));

    public static ImThreadPool getInstance() {
        return instance;
    }

    private ImThreadPool() {
        // Lets even the three core threads exit after 10 idle seconds, so an idle pool holds no
        // threads.
        executor.allowCoreThreadTimeOut(true);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    /**
     * Each call builds a new single-thread executor whose tasks run one at a time in submission
     * order; its thread ends after 20 idle seconds, and the caller owns it.
     */
    public ExecutorService newExecutor(String threadNamePrefix) {
        ThreadPoolExecutor executorNew = new ThreadPoolExecutor(
                1, 1,
                20L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new NamedThreadFactory(threadNamePrefix, Thread.NORM_PRIORITY));
        executorNew.allowCoreThreadTimeOut(true);
        return executorNew;
    }
}
