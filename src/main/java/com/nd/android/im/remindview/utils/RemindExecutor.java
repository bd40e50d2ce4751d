package com.nd.android.im.remindview.utils;

import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.concurrent.Executor;

/** The remind screens' executors: network work runs on the IM common net executor. */
public final class RemindExecutor {

    private static final RemindExecutor INSTANCE = new RemindExecutor();

    private RemindExecutor() {
    }

    public static RemindExecutor getInstance() {
        return INSTANCE;
    }

    public Executor getNetThreadExector() {
        return ImComExecutor.getInstance().getNetThreadExector();
    }
}
