package com.nd.smartcan.frame.command;

import java.util.concurrent.Executor;

/**
 * Base of the commands: background work on the handler's pool, and a canceled flag (a canceled
 * command's result is not delivered).
 *
 * @param <T> the result type
 */
public abstract class BaseCommand<T> implements Command<T> {
    private volatile boolean mCanceled;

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
        mCanceled = true;
    }

    public boolean isCanceled() {
        return mCanceled;
    }
}
