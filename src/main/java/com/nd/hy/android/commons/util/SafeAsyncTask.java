package com.nd.hy.android.commons.util;

/**
 * The e-learning commons' safe async task: a callable run on a background executor whose result and
 * errors come back on the main thread. It is the framework's task of the same name.
 */
public abstract class SafeAsyncTask<ResultT> extends com.nd.smartcan.frame.util.SafeAsyncTask<ResultT> {

    /** A failure of call() or of a callback goes to onThrowable. */
    @Override
    protected void onException(Exception e) throws RuntimeException {
        onThrowable(e);
    }

    /** Main thread, when the task failed; the default logs it. */
    protected void onThrowable(Throwable t) throws RuntimeException {
        Ln.e(t);
    }
}
