package com.nd.sdp.android.ele.timer.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * The server's clock for exams and timers: a server time taken once and carried forward with the
 * device's elapsed-time clock, so changing the device time does not move it. Until a server time
 * is known the device time is used.
 */
public final class ServerTimeUtils {

    private static Context sContext;
    private static GetTimeable sGetTimeable;
    private static long sServerTime;
    private static long sElapsedAtServerTime;
    private static boolean sTimerReady;

    private ServerTimeUtils() {
    }

    /**
     * Initialises without a way to ask the server; the device time is used.
     */
    public static synchronized void init(Context context) {
        init(context, null);
    }

    public static synchronized void init(Context context, GetTimeable getTimeable) {
        sContext = context.getApplicationContext();
        sGetTimeable = getTimeable;
    }

    /**
     * Initialises with a server time just received (milliseconds) and the way to ask again.
     */
    public static synchronized void init(Context context, long serverTime, GetTimeable getTimeable) {
        init(context, getTimeable);
        setServerTime(serverTime);
    }

    public static synchronized boolean isHasInit() {
        return sContext != null;
    }

    /**
     * Whether a server time is known.
     */
    public static synchronized boolean isTimerReady() {
        return sTimerReady;
    }

    public static synchronized long getServerTimeMillis() {
        if (!sTimerReady) {
            return System.currentTimeMillis();
        }
        return sServerTime + SystemClock.elapsedRealtime() - sElapsedAtServerTime;
    }

    /**
     * Asks the server for its time in the background; the callback runs on the main thread.
     * A time of 0 or less is reported but not taken.
     */
    public static void updateTime(QueryTimeTask.QueryTimeCallback callback) {
        GetTimeable getTimeable;
        synchronized (ServerTimeUtils.class) {
            getTimeable = sGetTimeable;
        }
        new QueryTimeTask(getTimeable, callback).start();
    }

    /**
     * Forgets the server time and the way to ask for it.
     */
    public static synchronized void onDestroy() {
        sGetTimeable = null;
        sTimerReady = false;
        sServerTime = 0;
    }

    private static synchronized void setServerTime(long serverTime) {
        if (serverTime > 0) {
            sServerTime = serverTime;
            sElapsedAtServerTime = SystemClock.elapsedRealtime();
            sTimerReady = true;
        }
    }

    /**
     * One query of the server time.
     */
    public static class QueryTimeTask extends Thread {
        private final GetTimeable mGetTimeable;
        private final QueryTimeCallback mCallback;
        private final Handler mHandler = new Handler(Looper.getMainLooper());

        QueryTimeTask(GetTimeable getTimeable, QueryTimeCallback callback) {
            mGetTimeable = getTimeable;
            mCallback = callback;
        }

        @Override
        public void run() {
            try {
                if (mGetTimeable == null) {
                    throw new IllegalStateException("ServerTimeUtils has no time source");
                }
                final long time = mGetTimeable.queryTime();
                setServerTime(time);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallback != null) {
                            mCallback.onDoSuccess(time);
                        }
                    }
                });
            } catch (final Exception e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallback != null) {
                            mCallback.onDoFail(e);
                        }
                    }
                });
            }
        }

        /**
         * Result of a query, on the main thread.
         */
        public interface QueryTimeCallback {
            void onDoSuccess(Long date);

            void onDoFail(Throwable throwable);
        }
    }
}
