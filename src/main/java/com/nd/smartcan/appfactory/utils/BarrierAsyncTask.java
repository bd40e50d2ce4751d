/*
 * Holds back submitted Runnables until a barrier task has finished, runs them at that point, and
 * runs later ones at once. The constructor starts a dedicated thread that runs the barrier task,
 * then takes mLock and sets mBarrierDone. Until then, execute adds runnables to prepareRunnable
 * under the lock. Once the barrier thread has the lock, a message to the main-thread handler
 * submits that list to a pooled executor, and later execute calls go straight to that executor.
 */
package com.nd.smartcan.appfactory.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.thread.MAFThreadPoolExecutor;

import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class BarrierAsyncTask implements Executor {
    private Executor mDefaultExecutor;
    private Handler mHandler;
    private ArrayList<Runnable> prepareRunnable = new ArrayList<>();
    private Lock mLock = new ReentrantLock();
    private volatile boolean mBarrierDone;

    public BarrierAsyncTask(final Runnable barrierTask) {
        mHandler = new Handler(Looper.getMainLooper()) {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void handleMessage(Message msg) {
                // Runs on the main thread once the barrier thread holds the lock for good, so no
                // execute call can still be adding to the list while it is iterated.
                if (msg.what == 0) {
                    for (Runnable runnable: prepareRunnable) {
                        mDefaultExecutor.execute(runnable);
                    }
                }
            }
        };

        mDefaultExecutor = MAFThreadPoolExecutor.instance().getMAFOnlyThreadPool(getClass(), 1, Integer.MAX_VALUE,
                1000L, TimeUnit.MILLISECONDS, new ArrayBlockingQueue<Runnable>(16));

        // The barrier thread keeps the lock once the barrier task is done, so later tasks go straight to the executor
        new Thread(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                barrierTask.run();
                // lock() waits for any execute call that is in the middle of adding, so every
                // runnable added before this point is in the list when message 0 is sent.
                mLock.lock();
                mBarrierDone = true;
                mHandler.sendEmptyMessage(0);
            }
        }, "BarrierAsyncTask").start();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void execute(Runnable runnable) {
        boolean held;
        // Loops until the lock is free or the barrier is done; while the barrier thread holds the
        // lock but has not yet set mBarrierDone, it yields and retries.
        while (!(held = mLock.tryLock()) && !mBarrierDone) {
            Thread.yield();
        }
        if (held) {
            prepareRunnable.add(runnable);
            mLock.unlock();
        } else {
            mDefaultExecutor.execute(runnable);
        }
    }
}
