/*
 * Tracks asynchronous startup tasks and reports whether they all finished within a five-second
 * window. Each task calls acquire, which bumps a shared counter and records its start time under a
 * random signal, and later calls releas with that signal. Call startCountdown after the acquires
 * it should wait for. On a zero count it ends at once; otherwise it starts a thread that waits on
 * mLock until the last release notifies it or the timeout passes. countdownDone records the
 * outcome under this object's monitor and notifies the listener, which setInitialTaskListener
 * calls directly if the countdown has already ended.
 */
package com.nd.smartcan.appfactory.vm;

import android.util.SparseArray;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 启动加速初始化任务管理器
 * 在后台启动一个倒计时线程，待所有任务完成后，结束倒计时
 */
public class InitialTaskManager {

    /**
     * 等待时间
     */
    private static final long TIMEOUT = 5000;

    public InitialTaskManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 完成任务倒计时控制锁
     */
    private Object mLock = new Object();

    /**
     * 任务计数器.
     * 采用原子类操作，避免锁
     */
    private AtomicInteger mCount = new AtomicInteger(0);

    /**
     * 标识倒计时时间是否耗尽
     * 由于该标识位会在倒计时线程和{@link #releas}中修改或判断，因此需要声明为volatile进行内存可见性控制
     */
    private volatile boolean mTimeout = false;

    /**
     * InvokeInfo列表，用于跟踪调用时间，以及异步任务执行完成后结束倒计时
     */
    private SparseArray<InvokeInfo> mInvokeInfoSparseArray = new SparseArray<>();

    /**
     * mInvokeInfoSparseArray访问锁
     * 通过{@link #acquire(String)}方法创建的任务需要将其添加到{@link #mInvokeInfoSparseArray}，通过{@link #releas(int)}方法需要从{@link #mInvokeInfoSparseArray}删除，添加到{@link #logTimeoutComponent}检查异常时，需要对{@link #mInvokeInfoSparseArray}进行遍历。因此需要对{@link #mInvokeInfoSparseArray}进行访问保护
     */
    private Object mComponentsLock = new Object();

    /**
     * 倒计时是否完成.
     * 用于判断在调用{@link #setInitialTaskListener}方法时，倒计时是否已经完成
     */
    private boolean mIsCountdownDone = false;
    private boolean mIsAllDone = false;//倒计时自然完成还是超时完成


    /**
     * 换取信号量时使用{@link #mRandom#nextInt()}产生一个随机值，用做key，将该信号量同倒计时任务关联起来
     */
    private Random mRandom;

    {
        // Seeded with the current time; the generated ints are the keys of mInvokeInfoSparseArray,
        // so releas must be given exactly the value acquire returned.
        mRandom = new Random(System.currentTimeMillis());
    }

    /**
     * 启动倒计时
     */
    public void startCountdown() {
        // With no task acquired there is nothing to wait for, so the countdown ends at once as
        // fully done, on the calling thread.
        if (mCount.intValue() == 0) {
            countdownDone(true);
        } else {
            new Thread(new Runnable() {

                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void run() {
                    synchronized (mLock) {
                        // Re-checked under mLock because the last releas may have reached zero and
                        // notified before this thread took the lock; waiting then would stall for
                        // the full timeout.
                        if (mCount.intValue() != 0) {
                            try {
                                mLock.wait(TIMEOUT);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // Set once the wait ends, whether by notifyAll or by timeout; from
                            // then on releas ignores every call, so the counter stays where it is.
                            mTimeout = true;
                        }
                    }
                    if (mCount.intValue() != 0) {//释放锁前检查count是否为0，通过检查输出慢于设定值的节点
                        synchronized (mComponentsLock) {//访问mInvokeInfoSparseArray[倒计时已耗尽，此时已不存在通过acquire获取的信号]，需要对mInvokeInfoSparseArray进行访问保护
                            logTimeoutComponent();
                        }
                        // A nonzero count means at least one task did not release in time, so the
                        // listener receives false.
                        countdownDone(false);
                    } else {
                        countdownDone(true);
                    }
                }
            }, "InitialTaskManager").start();
        }
    }

    /**
     * 获取信号量
     *
     * @return 信号量代号
     */
    public int acquire(String componentId) {
        // Incremented before the entry is stored, so a startCountdown running at the same time
        // already sees a nonzero count.
        mCount.getAndIncrement();
        int signal = mRandom.nextInt();
        Logger.i(InitialTaskManager.class, componentId + " acquire signal : " + signal);
        InvokeInfo invokeInfo = new InvokeInfo(componentId, System.currentTimeMillis());
        synchronized (mComponentsLock) {//添加到mInvokeInfoSparseArray，需要对mInvokeInfoSparseArray进行访问保护
            mInvokeInfoSparseArray.put(signal, invokeInfo);
        }
        return signal;
    }

    /**
     * 释放信号量
     */
    public void releas(int signal) {
        // Once the timeout flag is set, a release is ignored entirely: nothing is logged, removed
        // or counted down.
        if (!mTimeout) {
            Logger.i(InitialTaskManager.class, "InitialTas " + signal + " will being release");
            InvokeInfo invokeInfo = null;
            synchronized (mComponentsLock) {//从mInvokeInfoSparseArray删除，需要对mInvokeInfoSparseArray进行访问保护
                invokeInfo = mInvokeInfoSparseArray.get(signal);
                mInvokeInfoSparseArray.delete(signal);
            }
            // An unknown signal gives a null entry, which logInVokeTime reports as such.
            logInVokeTime(invokeInfo);
            synchronized (mLock) {
                // Decremented under mLock so the waiting thread cannot miss the notifyAll between
                // its count check and its wait; e.g. two acquires give count 2, the first releas
                // leaves 1, and the second reaches 0 and wakes the countdown thread.
                if (mCount.decrementAndGet() == 0) {
                    mLock.notifyAll();
                }
            }
        }
    }

    /**
     * 初始化任务完成监听器
     */
    private IInitailTaskListener mIInitailTaskListener;

    /**
     * 设置初始化任务完成监听器
     *
     * @param l
     */
    public void setInitialTaskListener(IInitailTaskListener l) {
        boolean isCountdownDone;
        // Reads the flag and stores the listener under the same monitor countdownDone uses, so the
        // listener is either stored before the outcome is published or called directly below,
        // never both and never neither.
        synchronized (this) {
            isCountdownDone = mIsCountdownDone;
            if (!isCountdownDone) {
                mIInitailTaskListener = l;
            }
        }
        if (isCountdownDone) {
            l.done(mIsAllDone);
        }
    }


    /**
     * Called with mComponentsLock held; warns for each task still registered, then clears the
     * table so later lookups find nothing.
     */
    private void logTimeoutComponent() {
        for (int index = 0, count = mInvokeInfoSparseArray.size(); index < count; index++) {
            InvokeInfo invokeInfo = mInvokeInfoSparseArray.valueAt(index);
            if (invokeInfo != null) {
                String componentId = invokeInfo.componentId;

                Logger.w(InitialTaskManager.this.getClass(), "Component " + componentId + "'s initialize work timeout!!");
            }
        }
        mInvokeInfoSparseArray.clear();
    }

    /**
     * Elapsed time is wall-clock milliseconds between acquire and releas; e.g. a begin time of
     * 1000 and a current time of 1250 logs 250 ms.
     */
    private void logInVokeTime(InvokeInfo invokeInfo) {
        if (invokeInfo != null) {
            long useTime = System.currentTimeMillis() - invokeInfo.beginTime;
            Logger.w(
                    InitialTaskManager.class,
                    String.format("%s async initial task use %d ms",
                            invokeInfo.componentId, useTime));
        } else {
            Logger.w(InitialTaskManager.class,"invokeInfo 为null");
        }
    }

    /**
     * Publishes the outcome under this object's monitor but calls the listener outside it, on
     * whichever thread finished the countdown: the caller of startCountdown or the background
     * thread.
     */
    private void countdownDone(boolean isAllDone) {
        IInitailTaskListener listener;
        synchronized (this) {
            mIsCountdownDone = true;
            mIsAllDone = isAllDone;
            listener = mIInitailTaskListener;
        }
        if (listener != null) {
            listener.done(isAllDone);
        }
    }

    public interface IInitailTaskListener {
        /**
         * @param: isAllDone
         * 初始化任务是否全部完成
         * true 正常执行完成
         * false 有执行超时
         */
        void done(boolean isAllDone);
    }

    /**
     * Start record for one acquired task, stored under its signal.
     */
    private class InvokeInfo {

        String componentId;
        long beginTime;

        public InvokeInfo(String componentId, long beginTime) {
            super();
            this.componentId = componentId;
            this.beginTime = beginTime;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }


    }
}
