package com.nd.android.coresdk.common.tools;

import com.nd.sdp.im.common.executor.ImComExecutor;

import rx.Subscription;
import rx.functions.Action0;

/**
 * Runs IM core work on its pools.
 */
public final class RxUtils {

    /**
     * Work to run off the main thread.
     */
    public interface RxIOAction {
        void call();
    }

    private RxUtils() {
    }

    /**
     * Runs the action on the IM io pool.
     */
    public static Subscription runOnIo(final RxIOAction action) {
        return ImComExecutor.getInstance().getIoScheduler().createWorker().schedule(new Action0() {
            @Override
            public void call() {
                action.call();
            }
        });
    }
}
