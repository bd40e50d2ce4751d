package com.nd.sdp.networkmonitor.base;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.apm.MafLog;

/**
 * Background task that stores one network record; subclasses build the record in
 * {@link #doSave()}. A failure is logged and never reaches the request thread.
 */
@Keep
public abstract class BaseInsertDatabaseRunnable implements Runnable {

    protected Context context;

    public BaseInsertDatabaseRunnable(Context context) {
        this.context = context == null ? null : context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }

    @Override
    public final void run() {
        try {
            doSave();
        } catch (Throwable t) {
            MafLog.error(t);
        }
    }

    protected abstract void doSave();
}
