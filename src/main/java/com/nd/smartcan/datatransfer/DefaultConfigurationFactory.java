/*
 * Supplies default parts for the transfer configuration: a fixed-size worker pool, a cached
 * distributor pool, the base downloader and download processor, and a null uploader.
 * createExecutor picks the queue type, then prefers a pool from the IThreadPoolExecutor registered
 * on DataTransferImpl and falls back to a plain ThreadPoolExecutor. Both paths build threads with
 * MafThreadFactory, which names each thread from a per-factory pool number and a per-thread
 * counter and sets its priority.
 */
package com.nd.smartcan.datatransfer;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.datatransfer.assist.QueueProcessingType;
import com.nd.smartcan.datatransfer.assist.deque.LIFOLinkedBlockingDeque;
import com.nd.smartcan.datatransfer.download.BaseFileDownLoader;
import com.nd.smartcan.datatransfer.download.IFileDownloader;
import com.nd.smartcan.datatransfer.outerInterface.IThreadPoolExecutor;
import com.nd.smartcan.datatransfer.process.DefaultDataProcessorForDownFile;
import com.nd.smartcan.datatransfer.process.IDataProcessor;
import com.nd.smartcan.datatransfer.upload.IFileUpLoader;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Factory for providing of default options for {@linkplain DataTransferConfiguration configuration}
 */
public final class DefaultConfigurationFactory {

    /** Creates default implementation of task executor */
    public static Executor createExecutor(int threadPoolSize, int threadPriority,
                                          QueueProcessingType tasksProcessingType) {
        // Any value other than LIFO, null included, selects the FIFO queue.
        boolean lifo = tasksProcessingType == QueueProcessingType.LIFO;
        // Neither queue is given a capacity; with core size equal to max size the pool stays at
        // threadPoolSize threads and extra tasks wait in the queue.
        BlockingQueue<Runnable> taskQueue = lifo ? new LIFOLinkedBlockingDeque<Runnable>() : new LinkedBlockingQueue<Runnable>();
        // A registered external executor takes priority over the built-in pool.
        IThreadPoolExecutor threadPoolExecutor = DataTransferImpl.getInstance().getThreadPoolExecutor();
        if(threadPoolExecutor != null){
            return threadPoolExecutor.getMAFOnlyThreadPool(DefaultConfigurationFactory.class,threadPoolSize,threadPoolSize,0L, TimeUnit.MILLISECONDS, taskQueue, createThreadFactory(threadPriority, "smartcanmaf-pool-"));
        }else {
            // The zero keep-alive has no effect here because core threads are not timed out by
            // default and core size equals max size.
            return new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 0L, TimeUnit.MILLISECONDS, taskQueue, createThreadFactory(threadPriority, "smartcanmaf-pool-"));
        }
    }

    /** Creates default implementation of task distributor */
    public static Executor createTaskDistributor() {
        // A cached pool creates threads on demand at normal priority and drops ones idle for 60
        // seconds.
        return Executors.newCachedThreadPool(createThreadFactory(Thread.NORM_PRIORITY, "smartcanmaf-pool-d-"));
    }


    /** 创建默认下载组件 */
    public static IFileDownloader createIFileDownloader(Context context) {
        // Returns a fresh BaseFileDownLoader on each call, whatever the context.
        return new BaseFileDownLoader();
    }
    /** 创建默认下载组件 */
    public static IDataProcessor getDefaultDownFileProcess(){
        return new DefaultDataProcessorForDownFile();
    }


    /** 创建默认上传组件 */
    public static IFileUpLoader createIFileUpLoader(Context context) {
        // No default uploader exists, so callers receive null.
        return null;
    }


    /** Returns <b>true</b> if {@link Build.VERSION#SDK_INT API level} is 11 or higher */
    private static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * Returns <b>true</b> if the application requests a large heap
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static boolean isLargeHeap(Context context) {
        // Tests the FLAG_LARGE_HEAP bit, which is set when the manifest requests a large heap.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
    }

    /**
     * Returns maximum heap size (in MB) for application
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static int getLargeMemoryClass(ActivityManager am) {
        return am.getLargeMemoryClass();
    }

    private static ThreadFactory createThreadFactory(int threadPriority, String threadNamePrefix) {
        return new MafThreadFactory(threadPriority, threadNamePrefix);
    }

    private static class MafThreadFactory implements ThreadFactory {
        /**
         * Static, so every factory gets a distinct number: the first created is 1, the next 2, and
         * so on.
         */
        private static final AtomicInteger poolNumber = new AtomicInteger(1);
        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;
        private final int threadPriority;

        MafThreadFactory(int threadPriority, String threadNamePrefix) {
            this.threadPriority = threadPriority;
            // The group comes from the thread that builds the factory, not from the one that later
            // calls newThread.
            group = Thread.currentThread().getThreadGroup();
            // For the worker pool, the first factory's prefix is "smartcanmaf-pool-1-thread
            // downOrUpFile-".
            namePrefix = threadNamePrefix + poolNumber.getAndIncrement() + "-thread downOrUpFile-";
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public Thread newThread(Runnable r) {
            // The first thread gets the prefix plus "1"; a stack size of 0 means the platform
            // default.
            Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
            // New threads inherit daemon status from their creator, so it is cleared here to keep
            // workers as user threads.
            if (t.isDaemon()) t.setDaemon(false);
            // Java caps the priority at the thread group's maximum and throws
            // IllegalArgumentException outside 1 to 10.
            t.setPriority(threadPriority);
            return t;
        }
    }

    /**
     * Private, so the class is used only through its static methods.
     */
    private DefaultConfigurationFactory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
