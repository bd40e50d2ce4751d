package com.nd.smartcan.frame.command;

/**
 * Base of the commands: keeps the canceled flag.
 *
 * @param <T> the result type
 */
public abstract class BaseCommand<T> implements Command<T> {
    private volatile boolean mCanceled;

    @Override
    public void cancel() {
        mCanceled = true;
    }

    @Override
    public boolean isCanceled() {
        return mCanceled;
    }
}
