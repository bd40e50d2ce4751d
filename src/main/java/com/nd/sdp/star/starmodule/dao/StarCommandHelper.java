package com.nd.sdp.star.starmodule.dao;

import android.os.Handler;
import android.os.Looper;

import com.nd.sdp.star.starmodule.util.Social2ExecutorsHelper;

import java.util.concurrent.Executor;

/**
 * Runs a {@link StarRequest} in the background and hands its result or failure to the callback
 * on the main thread.
 */
public class StarCommandHelper {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Runs local work (database, files) on the common pool.
     */
    public static <T> void doCommand(StarRequest<T> request, StarCallBack<T> callBack) {
        run(Social2ExecutorsHelper.COMMON_EXECUTOR, request, callBack);
    }

    /**
     * Runs a network request on the network pool.
     */
    public static <T> void doHttpCommand(StarRequest<T> request, StarCallBack<T> callBack) {
        run(Social2ExecutorsHelper.NETWORK_EXECUTOR, request, callBack);
    }

    private static <T> void run(Executor executor, final StarRequest<T> request, final StarCallBack<T> callBack) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = request.execute();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.onSuccess(result);
                            }
                        }
                    });
                } catch (final Exception e) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.onFail(e);
                            }
                        }
                    });
                }
            }
        });
    }
}
