/*
 * Registers named background workers and runs each one's job loop. A lazily created shared
 * instance keeps a name-to-worker map: workerWithName returns or creates a worker, and
 * networkChanged and appToForeground wake every registered worker. A worker started with
 * startThread loops under mSyncLock. Each pass checks the network, the SD card and the pause flag,
 * passes queued jobs (or the default parameter) to the action, then waits on a condition for the
 * foreground or background interval or for a signal. Producers add jobs to mWaitingJob under
 * mJobLock, and the worker moves them to mPenddingJob in batches. The action must be set before
 * startThread, because run calls it without a null check.
 */
package com.nd.smartcan.datalayer.tools;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.datalayer.interfaces.IActionInterface;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.atomic.AtomicInteger;

public class WorkerThread extends Thread {

    /**
     * Registry instance built by getInstance with double-checked locking; volatile so other
     * threads see it fully constructed.
     */
    private static volatile WorkerThread mControllerInstance;

    /**
     * getAndIncrement yields 0, 1, 2 and so on, so the first empty-name request gets work_0 and
     * the next gets work_1.
     */
    private static final AtomicInteger sTempIndex = new AtomicInteger();

    /**
     * 记录名称和线程对象映射
     */
    private HashMap<String, WorkerThread> mThreadMap;

    /**
     * Key under which this worker sits in the registry map; shutdown removes the worker by it. It
     * is separate from the Thread's own name, which is not set here.
     */
    private String name;

    /**
     * 记录多线程关闭
     */
    private boolean mShutDown = false;

    /**
     * run holds this lock for a whole pass, including the action calls, and releases it only
     * inside await. The condition mWaitJob belongs to it, so signals must be sent while holding
     * it.
     */
    final Lock mSyncLock = new ReentrantLock();

    /**
     * Guards only the handoff of mWaitingJob, so producers can queue jobs while the worker holds
     * mSyncLock inside an action.
     */
    final Lock mJobLock = new ReentrantLock();
    final Condition mWaitJob = mSyncLock.newCondition();

    /**
     * Jobs already taken over by the worker, consumed from the front in arrival order and refilled
     * only when empty.
     */
    final Vector<Map<String, Object>> mPenddingJob = new Vector<Map<String, Object>>();

    /**
     * Inbox that notifyNewJob(Map) appends to and getPendingJob empties in one batch.
     */
    Vector<Map<String, Object>> mWaitingJob = new Vector<Map<String, Object>>();

    /**
     * Foreground wait in seconds between passes; 0 means wait until signalled.
     */
    int mTimeInterval;
    /**
     * Background wait in seconds; when 0, run and setTimeInterval derive it as mTimeInterval * 60,
     * so 5 gives 300.
     */
    int mTimeIntervalBackground;

    private IActionInterface mAction;

    Map<String, Object> mContextParam;

    /**
     * Given to the action when the queue is empty, so a non-null value makes the action run on
     * every pass that is not skipped.
     */
    Map<String, Object> mDefaultParam;

    /**
     * Checked before a pass and after each action call, so pausing stops the drain after the
     * current action.
     */
    boolean mPause = false;

    /**
     * Re-checked through SdkEnvironment at the start of each pass.
     */
    boolean mNeedNetWork;
    boolean mNeedSdCard;

    /**
     * When true, the worker shuts itself down after a pass whose last action returned non-null.
     */
    private boolean mQuitOnFinished = false;

    /**
     * Upper bound on counted passes, with mCount as the counter; 0 turns the limit off.
     */
    private int mRetry = 0;
    private int mCount = 0;

    /**
     * 任务执行完后执行的动作
     */
    private IActionInterface mCompletionAction;

    public WorkerThread() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setContextParam(Map<String, Object> contextParam) {
        mContextParam = contextParam;
    }

    private static WorkerThread getInstance() {
        if (null == mControllerInstance) {
            synchronized (WorkerThread.class) {
                if (null == mControllerInstance) {
                    mControllerInstance = new WorkerThread();
                }
            }
        }
        return mControllerInstance;
    }

    /**
     * 名称相同时返回同一个线程，所以名称不能重复。
     * 名称为空时生成一个唯一名称，用于临时任务
     *
     * @param name 线程名称
     * @return 带名称的线程，启动在其他方法中实现
     */
    public static WorkerThread workerWithName(String name) {
        // An empty name gets a name work_N from a running counter, so two such callers never
        // share one worker.
        if (StringUtils.isEmpty(name)) {
            name = "work_" + sTempIndex.getAndIncrement();
        }

        WorkerThread controller = getInstance();
        return controller.getThread(name);
    }

    /**
     * Wakes every worker so those waiting for the network re-check it now instead of at the end of
     * their interval.
     */
    public static void networkChanged() {
        Logger.i(WorkerThread.class, "network state changed.");
        WorkerThread controller = getInstance();
        controller.notifyAllWorker();
    }

    /**
     * The interval is chosen when a wait begins, so waking workers makes them pick the foreground
     * interval now.
     */
    public static void appToForeground() {
        WorkerThread controller = getInstance();
        controller.notifyAllWorker();
    }

    private WorkerThread getThread(String name) {
        // The map is created lazily under this object's lock, so only one map is ever created.
        synchronized (this) {
            if (null == mThreadMap) {
                mThreadMap = new HashMap<String, WorkerThread>();
            }
        }
        // Lookup and insert happen under the map's lock, so two callers asking for one name get
        // the same worker. A new worker is returned unstarted.
        synchronized (mThreadMap) {
            WorkerThread aThread = mThreadMap.get(name);
            if (null == aThread) {
                aThread = new WorkerThread();
                aThread.name = name;
                mThreadMap.put(name, aThread);
            }
            return aThread;
        }
    }

    private void removeThread(String name) {
        // The map is created here too so the synchronized block below always has an object to
        // lock.
        synchronized (this) {
            if (null == mThreadMap) {
                mThreadMap = new HashMap<String, WorkerThread>();
            }
        }
        synchronized (mThreadMap) {
            mThreadMap.remove(name);
        }
    }

    private void notifyAllWorker() {
        synchronized (this) {
            if (null == mThreadMap) {
                mThreadMap = new HashMap<String, WorkerThread>();
            }
        }
        // Holding the map lock while iterating keeps getThread and removeThread from changing the
        // key set during the loop.
        synchronized (mThreadMap) {
            try {
                Set<String> keys = mThreadMap.keySet();

                if (!keys.isEmpty()) {
                    for (String key : keys) {
                        Object aThread = mThreadMap.get(key);
                        if (null != aThread && aThread instanceof WorkerThread) {
                            WorkerThread workerThread = (WorkerThread) aThread;
                            Logger.d(getClass(), "notify thread:" + workerThread.name);
                            workerThread.notifyNewJob();
                        } else {
                            Logger.e(getClass(), "notifyAllWorker , the object from mThreadMap isn't WorkThread " + aThread);
                        }
                    }
                } else {
                    Logger.e(getClass(), "notifyAllWorker , the mThreadMap.keySet() is empty");
                }
            } catch (ClassCastException e) {
                Logger.e(getClass(), " notifyAllWorker() 中 mThreadMap.keySet() 在遍历时发生类型转换异常 " + e.getMessage());
            }
        }
    }

    public void setJobEntry(IActionInterface act) {
        mAction = act;
    }

    public void setDefaultParam(Map<String, Object> param) {
        mDefaultParam = param;
    }

    /**
     * The background interval is derived only if it is still 0, so a later
     * setTimeIntervalBackground call overrides it; 10 gives 600.
     */
    public void setTimeInterval(int time) {
        mTimeInterval = time;
        if (mTimeIntervalBackground == 0) {
            mTimeIntervalBackground = time * 60;
        }
    }

    public void setTimeIntervalBackground(int time) {
        mTimeIntervalBackground = time;
    }

    public void setNeedNetwork(boolean needNet) {
        mNeedNetWork = needNet;
    }

    public void setSdCard(boolean needSdCard) {
        mNeedSdCard = needSdCard;
    }

    /**
     * The completion action runs with null before the flag is set. The signal lets a waiting
     * worker leave the loop, and removal from the registry means a later request for this name
     * creates a new worker.
     */
    public void shutdown() {
        if (mCompletionAction != null) {
            mCompletionAction.doAction(null);
        }
        mShutDown = true;
        notifyNewJob();
        WorkerThread controller = getInstance();
        controller.removeThread(name);
    }

    public boolean isShutDown() {
        return mShutDown;
    }

    /**
     * Signals so a waiting worker re-evaluates the pause state right away.
     */
    public void pauseJob() {
        mPause = true;
        notifyNewJob();
    }

    public void resumeJob() {
        mPause = false;
        notifyNewJob();
    }

    @Override
    public void run() {
        // mShutDown is read only here, so a shutdown from another thread takes effect when the
        // current pass's wait ends.
        while (!mShutDown) {
            boolean tobeContinue = false;
            mSyncLock.lock();
            // Unavailable conditions only mark the pass as skipped; the retry count and the wait
            // below still happen.
            if (mNeedNetWork && !SdkEnvironment.isNetworkAvailable()) {
                Logger.i(getClass(), "network not available, wait ");
                tobeContinue = true;
            }
            if (mNeedSdCard && !SdkEnvironment.isSdcardExist()) {
                Logger.i(getClass(), "sdcard not available, wait ");
                tobeContinue = true;
            }

            if (mPause) {
                tobeContinue = true;
            }

            if (!tobeContinue) {
                // The default parameter is used only when the queue is empty; after it runs once,
                // the loop still drains jobs queued during that call.
                Map<String, Object> param = getPendingJob();
                if (null == param) {
                    param = mDefaultParam;
                }

                Object o = null;
                // Keeps calling the action until the queue is empty; o keeps only the last result,
                // which decides quitOnFinished.
                while (null != param) {
                    o = mAction.doAction(param);
                    if (mPause) {
                        break;
                    }

                    param = getPendingJob();
                }

                if (mQuitOnFinished) {
                    if (null != o) {
                        Logger.d(getClass(), "quitOnFinished");
                        // shutdown runs the completion action.
                        // Breaking out here leaves mSyncLock held, because the unlock at the end
                        // of the loop is skipped.
                        shutdown();
                        break;
                    }
                }
            }

            // With mRetry 3, passes one to three raise mCount to 1, 2 and 3. On the fourth pass,
            // after its action step, 3 >= 3 triggers shutdown.
            if (mRetry > 0) {
                if (mCount >= mRetry) {
                    Logger.d(getClass(), "reach retry times : " + mRetry);
                    shutdown();
                    break;
                }
                mCount += 1;
            }

            // Derived again each pass, so resetting the background interval to 0 falls back to
            // mTimeInterval * 60.
            if (mTimeIntervalBackground == 0)
                mTimeIntervalBackground = mTimeInterval * 60;
            int sec = !SdkEnvironment.isAppOnForeground() ? mTimeIntervalBackground : mTimeInterval;
            try {
                // await releases mSyncLock while blocked, which is what lets notifyNewJob take it
                // and signal. It reacquires the lock before returning, and an interrupt is only
                // logged.
                if (sec == 0)
                    mWaitJob.await();
                else
                    mWaitJob.await(sec, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Logger.i(getClass(), "InterruptedException");
            }
            mSyncLock.unlock();
        }
    }

    /**
     * Signals only if mSyncLock is obtained within 50 microseconds. While the worker is inside an
     * action it holds the lock, so the signal is skipped and the change is seen on the next pass.
     */
    public void notifyNewJob() {
        try {
            if (mSyncLock.tryLock(50, TimeUnit.MICROSECONDS)) {
                try {
                    Logger.i(getClass(), "notify");
                    mWaitJob.signal();
                } catch (Exception e) {
                    Logger.i(getClass(), "InterruptedException");
                } finally {
                    Logger.i(getClass(), "notifyMsg unlock");
                    mSyncLock.unlock();
                }
            }
        } catch (InterruptedException e) {
            Logger.w(getClass(), "" + e.getMessage());
        }
    }

    /**
     * With the inbox at [A, B] and this list empty, the first call moves both and returns A. The
     * next call returns B without taking mJobLock, and null comes back once both lists are empty.
     */
    public Map<String, Object> getPendingJob() {
        Map<String, Object> job = null;

        if (mPenddingJob.size() == 0) {
            try {
                // If producers hold mJobLock, this waits until they release it.
                mJobLock.lock();
                try {
                    mPenddingJob.addAll(mWaitingJob);
                    mWaitingJob.clear();
                } catch (Exception e) {
                    Logger.w(getClass(), "" + e.getMessage());
                } finally {
                    mJobLock.unlock();
                }
            } catch (Exception e) {
                Logger.w(getClass(), "" + e.getMessage());
            }
        }

        if (mPenddingJob.size() != 0) {
            job = mPenddingJob.firstElement();
            if (null != job)
                try {
                    mPenddingJob.remove(0);
                } catch (Exception e) {
                    Logger.w(getClass(), "" + e.getMessage());
                }
        }

        return job;
    }

    /**
     * Wraps any object under the key "param" so the action always receives a map.
     */
    public void notifyNewJob(Object obj) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("param", obj);
        notifyNewJob(param);
    }

    /**
     * The job is queued before the signal is tried. If tryLock fails, the job still reaches the
     * worker through its drain loop or its next pass.
     */
    public void notifyNewJob(Map<String, Object> param) {

        try {
            // Waits for mJobLock, so the job is always queued.
            mJobLock.lock();
            try {
                mWaitingJob.add(param);
            } catch (Exception e) {
                Logger.w(getClass(), "" + e.getMessage());
            } finally {
                mJobLock.unlock();
            }

            if (mSyncLock.tryLock(50, TimeUnit.MICROSECONDS)) {

                try {
                    Logger.i(getClass(), "notify");
                    mWaitJob.signal();
                } catch (Exception e) {
                    Logger.i(getClass(), "InterruptedException");
                } finally {
                    Logger.i(getClass(), "notifyMsg unlock");
                    mSyncLock.unlock();
                }
            }

        } catch (InterruptedException e) {
            Logger.w(getClass(), "" + e.getMessage());
        }
    }

    /**
     * A thread that has finished is not alive, and start on it throws IllegalThreadStateException.
     * That is caught and logged, so a shut-down worker does not run again.
     */
    public void startThread() {
        if (!this.isAlive()) {
            Logger.i(getClass(), "worker thread start");
            try {
                start();
            } catch (Exception e) {
                Logger.w(getClass(), "" + e.getMessage());
            }
        } else {
            Logger.i(getClass(), "worker thread already start");
        }
    }

    public boolean isQuitOnFinished() {
        return mQuitOnFinished;
    }

    public void setQuitOnFinished(boolean quitOnFinished) {
        mQuitOnFinished = quitOnFinished;
    }

    public IActionInterface getCompleteAction() {
        return mCompletionAction;
    }

    public void setCompleteAction(IActionInterface completionAct) {
        this.mCompletionAction = completionAct;
    }

    public void setRetry(int times) {
        this.mRetry = times;
    }

    public int getRetry() {
        return this.mRetry;
    }

}
