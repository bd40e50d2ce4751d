package com.nd.smartcan.commons.util.thread;

import com.nd.smartcan.thread.MAFThreadPoolExecutor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A shared pool for short background jobs.
 */
public final class MafThreadManager {

    private static final MafThreadManager INSTANCE = new MafThreadManager();

    private final ExecutorService mExecutor;

    private MafThreadManager() {
        mExecutor = MAFThreadPoolExecutor.instance().getMAFOnlyThreadPool(MafThreadManager.class, 2, 2,
                0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    }

    public static MafThreadManager instance() {
        return INSTANCE;
    }

    public Future<?> submit(Runnable task) {
        return mExecutor.submit(task);
    }
}
