package com.nd.android.store.command;

import android.content.Context;

import com.nd.smartcan.frame.command.Command;

import java.util.concurrent.Executor;

/**
 * A store service call run off the main thread for a page.
 */
public abstract class ServiceCallable implements Command<Object> {

    protected final Context mContext;

    public ServiceCallable(Context context) {
        mContext = context;
    }

    /** The service call. */
    public abstract Object call() throws Exception;

    @Override
    public Object execute() throws Exception {
        return call();
    }

    @Override
    public boolean needTask() {
        return true;
    }

    @Override
    public Executor getExecutor() {
        return null;
    }

    @Override
    public void cancel() {
    }
}
