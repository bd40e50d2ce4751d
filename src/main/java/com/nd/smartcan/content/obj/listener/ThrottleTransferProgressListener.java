/*
 * Rate-limits fine-grained transfer progress: each raw onProgressChange call stores the latest
 * progress, total and extra, and the abstract three-argument onProgressChange runs at most about
 * once per intervalTime milliseconds. A call inside the interval schedules a single NotifyTask on
 * this instance's Timer, which later delivers whatever values are newest. The call where progress
 * equals total is delivered at once. Both paths synchronize on this instance, so the stored values
 * are read together.
 */
package com.nd.smartcan.content.obj.listener;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.obj.parallel.ITransferProgressListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * data process 进度回调时, 一般都会很频繁, 精度也很细。
 * 为了减少回调次数, 加快速度, 设置该回调监听
 */
public abstract class ThrottleTransferProgressListener implements ITransferProgressListener {

    private static final String TAG = ThrottleTransferProgressListener.class.getSimpleName();

    private long mLastProgressUpdateTime;

    private long progress;
    private long total;
    private Object extra;
    /**
     * The default spacing is 200 ms; the int constructor replaces it.
     */
    private int intervalTime = 200;
    private Timer mTimer = new Timer();
    private NotifyTask mTimerTask;

    public ThrottleTransferProgressListener() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public ThrottleTransferProgressListener(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    @Override
    public synchronized void onProgressChange(byte[] currBytes, long progress, long total, long bytesBeginPos, Object extra) {
        this.progress = progress;
        this.total = total;
        this.extra = extra;


        long now = System.currentTimeMillis();
        long interval = now - mLastProgressUpdateTime;

        // Completion skips throttling. Timer.cancel then discards any task still scheduled, so it
        // cannot report again after the final values.
        if (progress == total) {
            triggerNotify();
            mTimer.cancel();
        } else if (interval >= intervalTime) {
            if (mTimerTask != null) {
                mTimerTask.cancel();
                mTimerTask = null;
            }
            triggerNotify();
        } else {
            // Example: with intervalTime 200, a last delivery at 1000 ms and a call at 1050 ms,
            // interval is 50, so a task is scheduled 150 ms later and reports the values current
            // at about 1200 ms. While that task is pending, further calls only update the stored
            // values.
            if (mTimerTask == null || mTimerTask.complete) {
                mTimerTask = new NotifyTask();
                mTimer.schedule(mTimerTask, intervalTime - interval);
            }
        }
    }

    public void release() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }

    private void triggerNotify() {
        mLastProgressUpdateTime = System.currentTimeMillis();
        onProgressChange(progress, total, extra);
    }

    protected abstract void onProgressChange(long progress, long total, Object extra);

    private class NotifyTask extends TimerTask {
        /**
         * Set once run has delivered, so the next throttled call may schedule a fresh task.
         */
        public boolean complete;

        private NotifyTask() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void run() {
            synchronized (ThrottleTransferProgressListener.this) {
                mLastProgressUpdateTime = System.currentTimeMillis();
                onProgressChange(progress, total, extra);
                complete = true;
            }
        }
    }
}
