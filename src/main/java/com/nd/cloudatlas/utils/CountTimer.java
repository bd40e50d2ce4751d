package com.nd.cloudatlas.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A repeating timer on the main looper that can be paused and resumed: {@link #onTick(long)}
 * runs every interval of running time. The callbacks get the running time of the current round
 * (millisFly).
 */
public abstract class CountTimer {

    private final long intervalMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;
    private boolean running;
    private long roundStart;
    private long flown;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            flown = 0;
            roundStart = SystemClock.elapsedRealtime();
            onTick(intervalMillis);
            if (running) {
                handler.postDelayed(this, intervalMillis);
            }
        }
    };

    public CountTimer(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    /** Starts the timer unless it was started already. */
    public synchronized void limitStart() {
        if (started) {
            return;
        }
        started = true;
        running = true;
        flown = 0;
        roundStart = SystemClock.elapsedRealtime();
        handler.postDelayed(tick, intervalMillis);
        onStart(0);
    }

    /** Stops ticking and keeps the running time of this round. */
    public synchronized void pause() {
        if (!running) {
            return;
        }
        running = false;
        handler.removeCallbacks(tick);
        flown += SystemClock.elapsedRealtime() - roundStart;
        onPause(flown);
    }

    /** Goes on ticking after a pause (or starts when never started). */
    public synchronized void resume() {
        if (!started) {
            limitStart();
            return;
        }
        if (running) {
            return;
        }
        running = true;
        roundStart = SystemClock.elapsedRealtime();
        handler.postDelayed(tick, Math.max(0, intervalMillis - flown));
        onResume(flown);
    }

    /** Stops for good. */
    public synchronized void cancel() {
        long fly = flown + (running ? SystemClock.elapsedRealtime() - roundStart : 0);
        running = false;
        started = false;
        handler.removeCallbacks(tick);
        onCancel(fly);
    }

    public abstract void onStart(long millisFly);

    public abstract void onPause(long millisFly);

    public abstract void onResume(long millisFly);

    public abstract void onCancel(long millisFly);

    public abstract void onTick(long intervalMillis);
}
