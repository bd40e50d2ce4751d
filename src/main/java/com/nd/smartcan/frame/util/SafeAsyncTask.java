package com.nd.smartcan.frame.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * A background task whose {@link #call()} runs on an executor and whose callbacks (onPreExecute,
 * onSuccess, onException, onFinally) run on the main thread. Unlike AsyncTask, a failure of call()
 * goes to onException instead of crashing.
 *
 * @param <ResultT> the result of call()
 */
public abstract class SafeAsyncTask<ResultT> implements Callable<ResultT> {
    private static final ExecutorService DEFAULT_EXECUTOR = Executors.newFixedThreadPool(4);

    private final Executor mExecutor;
    private final Handler mHandler;
    private volatile FutureTask<Void> mFuture;

    public SafeAsyncTask() {
        this(DEFAULT_EXECUTOR);
    }

    public SafeAsyncTask(Executor executor) {
        mExecutor = executor == null ? DEFAULT_EXECUTOR : executor;
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Starts the task.
     */
    public void execute() {
        mFuture = new FutureTask<Void>(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                runTask();
                return null;
            }
        });
        mExecutor.execute(mFuture);
    }

    /**
     * Cancels the task; a canceled task delivers no result.
     */
    public boolean cancel(boolean mayInterruptIfRunning) {
        return mFuture != null && mFuture.cancel(mayInterruptIfRunning);
    }

    public boolean isCancelled() {
        return mFuture != null && mFuture.isCancelled();
    }

    private void runTask() {
        final FutureTask<Void> pre = new FutureTask<Void>(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                onPreExecute();
                return null;
            }
        });
        post(pre);
        try {
            awaitPreExecute(pre);
            final ResultT result = call();
            if (!isCancelled()) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            onSuccess(result);
                        } catch (Exception e) {
                            onException(e);
                        }
                    }
                });
            }
        } catch (final Exception e) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (e instanceof InterruptedException) {
                        onInterrupted(e);
                    } else {
                        onException(e);
                    }
                }
            });
        } finally {
            post(new Runnable() {
                @Override
                public void run() {
                    onFinally();
                }
            });
        }
    }

    private void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    private static void awaitPreExecute(FutureTask<Void> pre) throws Exception {
        try {
            pre.get();
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof Exception) {
                throw (Exception) cause;
            }
            throw e;
        }
    }

    /**
     * Main thread, before call().
     */
    protected void onPreExecute() throws Exception {
    }

    /**
     * Main thread, with call()'s result.
     */
    protected void onSuccess(ResultT result) throws Exception {
    }

    /**
     * Main thread, when call() was interrupted.
     */
    protected void onInterrupted(Exception e) {
        onException(e);
    }

    /**
     * Main thread, when call() or a callback failed; the default does nothing.
     */
    protected void onException(Exception e) throws RuntimeException {
    }

    /**
     * Main thread, last.
     */
    protected void onFinally() throws RuntimeException {
    }
}
