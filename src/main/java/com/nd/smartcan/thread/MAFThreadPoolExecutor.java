package com.nd.smartcan.thread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Makes the framework's thread pools; the owner class names the pool's threads.
 */
public final class MAFThreadPoolExecutor {

    private static final MAFThreadPoolExecutor INSTANCE = new MAFThreadPoolExecutor();

    private MAFThreadPoolExecutor() {
    }

    public static MAFThreadPoolExecutor instance() {
        return INSTANCE;
    }

    /** A new pool for the owner class; threads are named after it. */
    public ThreadPoolExecutor getMAFOnlyThreadPool(Class<?> owner, int corePoolSize, int maximumPoolSize,
                                                   long keepAliveTime, TimeUnit unit,
                                                   BlockingQueue<Runnable> workQueue) {
        return getMAFOnlyThreadPool(owner, corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue,
                namedFactory(owner));
    }

    /** A new pool for the owner class with the given thread factory. */
    public ThreadPoolExecutor getMAFOnlyThreadPool(Class<?> owner, int corePoolSize, int maximumPoolSize,
                                                   long keepAliveTime, TimeUnit unit,
                                                   BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        return new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue,
                threadFactory == null ? namedFactory(owner) : threadFactory);
    }

    private static ThreadFactory namedFactory(final Class<?> owner) {
        final ThreadFactory base = Executors.defaultThreadFactory();
        final String prefix = "maf-" + (owner == null ? "pool" : owner.getSimpleName()) + "-";
        return new ThreadFactory() {
            private int count;

            @Override
            public synchronized Thread newThread(Runnable r) {
                Thread thread = base.newThread(r);
                thread.setName(prefix + (++count));
                return thread;
            }
        };
    }
}
