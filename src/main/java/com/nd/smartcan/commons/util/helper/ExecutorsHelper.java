package com.nd.smartcan.commons.util.helper;

import com.nd.smartcan.thread.MAFThreadPoolExecutor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The framework's shared executors: one for network work, one for common background work.
 */
public final class ExecutorsHelper {

    private static final ExecutorsHelper INSTANCE = new ExecutorsHelper();

    private final ExecutorService mNetworkExecutor;
    private final ExecutorService mCommonExecutor;

    private ExecutorsHelper() {
        mNetworkExecutor = MAFThreadPoolExecutor.instance().getMAFOnlyThreadPool(ExecutorsHelper.class, 4, 4,
                0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        mCommonExecutor = MAFThreadPoolExecutor.instance().getMAFOnlyThreadPool(ExecutorsHelper.class, 2, 2,
                0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    }

    public static ExecutorsHelper instance() {
        return INSTANCE;
    }

    public ExecutorService getNetworkExecutor() {
        return mNetworkExecutor;
    }

    public ExecutorService getCommonExecutor() {
        return mCommonExecutor;
    }
}
