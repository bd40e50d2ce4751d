/*
 * Provides a four-thread ThreadPoolExecutor.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@Module
public class ThreadPoolModule {

    public ThreadPoolModule() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Unscoped: each injection creates a separate pool.
     */
    @Provides
    ThreadPoolExecutor getThreadPoolExecutor() {
        // With core and maximum sizes both 4 and an unbounded queue, extra tasks wait in the queue
        // instead of adding threads.
        return new ThreadPoolExecutor(4, 4, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }
}
