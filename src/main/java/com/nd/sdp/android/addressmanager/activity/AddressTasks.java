package com.nd.sdp.android.addressmanager.activity;

import android.app.Activity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the address service calls of the address pages off the main thread and hands the result
 * back on it (unless the page is finishing by then).
 */
final class AddressTasks {

    /** A blocking call and what to do with its result. */
    interface Task<T> {
        T run() throws Exception;

        void onDone(T result);

        void onError(Exception e);
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private AddressTasks() {
    }

    static <T> void run(final Activity activity, final Task<T> task) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                Exception error = null;
                try {
                    result = task.run();
                } catch (Exception e) {
                    error = e;
                }
                final T r = result;
                final Exception err = error;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        if (err != null) {
                            task.onError(err);
                        } else {
                            task.onDone(r);
                        }
                    }
                });
            }
        });
    }
}
