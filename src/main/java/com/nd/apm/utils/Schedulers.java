/*
 * Holds two process-wide executors created lazily on the first getter call and reused afterwards:
 * a single-thread pool for uploads that runs tasks one at a time in submission order, and a fixed
 * pool of three worker threads. The thread factories give every thread of a pool the same fixed
 * name and maximum priority.
 */
package com.nd.apm.utils;

import android.support.annotation.Keep;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * <pre>
 * 功能描述: 线程池
 * </pre>
 */
@Keep
public class Schedulers {

    /**
     * Lazy init is synchronized, so concurrent first calls create only one pool of each kind,
     * which is kept in the field.
     */
    protected static ExecutorService singleExecutorService;
    protected static ExecutorService multiExecutorService;

    public Schedulers() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获得上传线程池
     *
     * @return 固定上传线程池
     */
    public static synchronized ExecutorService getSingleExecutorService() {
        if (singleExecutorService == null) {
            // A single-thread executor replaces its thread if a task kills it, so one thread stays
            // available.
            singleExecutorService = Executors.newSingleThreadExecutor(new UploadThreadFactory());
        }
        return singleExecutorService;
    }

    /**
     * 获得多线程池
     *
     * @return 普通多线程信息
     */
    public static synchronized ExecutorService getMultiExecutorService() {
        if (multiExecutorService == null) {
            // Three threads at most; extra tasks wait in the pool's unbounded queue.
            multiExecutorService = Executors.newFixedThreadPool(3, new WorkThreadFactory());
        }
        return multiExecutorService;
    }

    protected final static class UploadThreadFactory implements ThreadFactory {
        private final String threadName = "pluto-apm-single";

        UploadThreadFactory() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public Thread newThread(Runnable r) {
            // Every thread from this factory gets the same name, so thread dumps cannot tell them
            // apart by name.
            Thread result = new Thread(r, threadName);
            result.setPriority(Thread.MAX_PRIORITY);
            return result;
        }
    }

    protected final static class WorkThreadFactory implements ThreadFactory {
        private final String threadName = "pluto-apm-multi";

        WorkThreadFactory() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public Thread newThread(Runnable r) {
            Thread result = new Thread(r, threadName);
            result.setPriority(Thread.MAX_PRIORITY);
            return result;
        }
    }

}
