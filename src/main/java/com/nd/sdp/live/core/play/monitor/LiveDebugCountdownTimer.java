/*
 * Wraps Android's CountDownTimer so that an IWorker gets start, progress and finish callbacks for
 * a debug countdown. The start callback fires in the constructor. Progress and finish come from
 * the timer only after start() is called on it.
 */
package com.nd.sdp.live.core.play.monitor;

import android.os.CountDownTimer;

/**
 * 直播Debug信息的计时器
 */

public class LiveDebugCountdownTimer extends CountDownTimer {

    private IWorker iWorker;

    public LiveDebugCountdownTimer(IWorker iWorker, long millisInFuture) {
        // The tick period is 1000 ms, so onTick gets the remaining milliseconds about once a
        // second.
        super(millisInFuture, 1000);
        this.iWorker = iWorker;
        if (iWorker != null) {
            iWorker.onBgDebugStart();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (iWorker != null) {
            iWorker.onBgDebugProcess(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (iWorker != null) {
            iWorker.onBgDebugFinish();
        }
    }

    /**
     * 开始、进行、结束几个事件的回调
     */
    public interface IWorker {
        void onBgDebugStart();

        void onBgDebugProcess(long millisUntilFinished);

        void onBgDebugFinish();
    }
}
