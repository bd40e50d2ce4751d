package com.nd.sdp.uc.nduc.util;

import android.os.CountDownTimer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 倒计时：每隔 interval 毫秒回调 {@link #onTick(long)}，结束时回调 {@link #onFinish()}。
 */
public abstract class CounterDown {

    private final CountDownTimer mTimer;

    public CounterDown(long millisInFuture, long countDownInterval) {
        mTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                CounterDown.this.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                CounterDown.this.onFinish();
            }
        };
    }

    public abstract void onTick(long millisUntilFinished);

    public void onFinish() {
    }

    public final void start() {
        mTimer.start();
    }

    public final void cancel() {
        mTimer.cancel();
    }

    /**
     * 把毫秒换成两位数的 [时, 分, 秒]。
     */
    protected List<String> toClock(long millis) {
        long seconds = (millis + 999) / 1000;
        List<String> list = new ArrayList<>();
        list.add(String.format(Locale.ROOT, "%02d", seconds / 3600));
        list.add(String.format(Locale.ROOT, "%02d", (seconds % 3600) / 60));
        list.add(String.format(Locale.ROOT, "%02d", seconds % 60));
        return list;
    }
}
