package com.nd.android.weiboui.business;

import android.os.Handler;
import android.os.Message;

/**
 * A generic class that can be used to perform a task periodically, at a
 * specified time interval. A handler receives a message at the specified
 * interval, which causes the task to be performed.
 */
public abstract class PollingTask {

    private final long pollInterval;
    /**
     * The value true means stopped. A task starts stopped, and start() clears the flag.
     */
    private boolean running = true;

    public PollingTask(long pollTime) {
        this.pollInterval = pollTime;
    }

    public abstract void doWork();

    /**
     * Removing queued messages ends the loop. A message already running finishes, then sees
     * running set and does not reschedule.
     */
    public synchronized final void stop() {
        running = true;
        handler.removeMessages(1);
    }

    /**
     * Calling start() twice does nothing, which avoids two parallel message chains.
     */
    public synchronized final void start() {
        if (running) {
            running = false;
            handler.sendMessage(handler.obtainMessage(1));
        }
    }

    /**
     * Created on the constructing thread's Looper, so doWork runs on that thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            synchronized (PollingTask.this) {
                if (running) {
                    return;
                }
                long beginTime = System.currentTimeMillis();
                doWork();
                long endTime = System.currentTimeMillis();

                long execTime = endTime - beginTime;
                // Keeps the interval measured from start to start. For example, an interval of
                // 1000 with a 300 ms run gives a 700 ms delay. A run longer than the interval
                // reschedules at once.
                long delay = pollInterval - execTime;

                if (delay < 0) {
                    delay = 0;
                }

                sendMessageDelayed(obtainMessage(1), delay);
            }
        }
    };

}
