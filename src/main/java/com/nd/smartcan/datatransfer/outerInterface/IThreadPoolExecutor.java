package com.nd.smartcan.datatransfer.outerInterface;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Supplies executors whose pool is keyed by the given class, so callers passing the same class can
 * share one pool.
 */
public interface IThreadPoolExecutor {
    /**
     * 通过线程池且key为mafOnly模块的方式生成线程池
     * @param clazz 线程池的key生成值
     * @param corePoolSize 线程池容量
     * @param maximumPoolSize 线程最大数量
     * @param keepAliveTime 线程存活时间
     * @param unit keepAliveTime单位
     * @param workQueue 线程请求队列
     * @param threadFactory 线程工厂
     */
    public ExecutorService getMAFOnlyThreadPool(
            Class clazz,
            int corePoolSize,
            int maximumPoolSize,
            long keepAliveTime,
            TimeUnit unit,
            BlockingQueue<Runnable> workQueue,
            final ThreadFactory threadFactory);
}
