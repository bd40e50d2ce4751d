package com.nd.hy.android.commons.util.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Runs tasks on a fixed number of named background (daemon) threads. */
public class BackgroundThreadExecutor implements Executor {

    private final ExecutorService mExecutor;

    public BackgroundThreadExecutor(int threads, final String name) {
        final AtomicInteger count = new AtomicInteger();
        mExecutor = Executors.newFixedThreadPool(threads, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, name + " #" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    @Override
    public void execute(Runnable command) {
        mExecutor.execute(command);
    }
}
