/*
 * Runs doInBackground for every list item on a caller-supplied Executor and reports the results on
 * the main thread. executeOnExecutor calls onPreExecute on the calling thread. It then wraps each
 * item in a WorkerCallable inside a FutureTask whose done hook posts the item and its result to
 * InnerHandler. Each completion, success or failure, decrements a shared counter; when the counter
 * reaches zero, a second message makes the handler call allFinish. As a result, finish and
 * allFinish run on the main looper, while doInBackground runs on executor threads.
 */
package com.nd.smartcan.appfactory.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

public abstract class AsyncListTask<T, Result> {

    private List<T> mList;
    private Handler mInnerHandler;
    /**
     * Count of items not yet completed, taken once from the list size at construction.
     */
    private int mCount;

    public AsyncListTask(List<T> list) {
        this.mList = list;
        mInnerHandler = new InnerHandler(Looper.getMainLooper());
        if (list != null) {
            mCount = list.size();
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public abstract void allFinish();

    public abstract void onPreExecute();

    public abstract Result doInBackground(T t);

    public abstract void finish(T t, Result result);

    public void executeOnExecutor(Executor executor) {
        onPreExecute();
        // With no items nothing is posted, so allFinish runs synchronously on the caller's thread
        // instead of on the main looper.
        if (mList == null || mList.size() == 0) {
            allFinish();
            return;
        }
        for (T item : mList) {
            WorkerCallable workerCallable = new WorkerCallable(item);
            FutureTask<Result> futureTask = new FutureTask<Result>(workerCallable) {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                protected void done() {
                    try {
                        // If doInBackground threw, no result is posted but the item is still
                        // counted down, so allFinish is still called.
                        Result result = get();
                        postResult(item, result);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        countDown();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                        countDown();
                    }
                }
            };
            executor.execute(futureTask);
        }
    }

    public void postResult(T t, Result result) {
        // Each item's message is queued before its countDown, and the count reaches zero only
        // after every other countDown. Because the handler processes messages in order, every
        // finish call runs before allFinish.
        mInnerHandler.obtainMessage(InnerHandler.POST_SINGLE_FINISH, new AsyncResult<>(this, t, result)).sendToTarget();
        // Called from worker threads; the decrement and zero check are synchronized.
        countDown();
    }

    private synchronized void countDown() {
        mCount--;
        if (mCount == 0) {
            // This AsyncResult carries only the task, so mData is empty for this message.
            mInnerHandler.obtainMessage(InnerHandler.POST_ALL_FINISH, new AsyncResult<>(this)).sendToTarget();
        }
    }

    void executor() {
        throw new UnsupportedOperationException();
    }

    /**
     * Binds one item to doInBackground so that the FutureTask captures its return value or
     * exception.
     */
    public class WorkerCallable implements Callable<Result> {
        private T item;

        WorkerCallable(T item) {
            this.item = item;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public Result call() throws Exception {
            return AsyncListTask.this.doInBackground(item);
        }
    }

    private static class InnerHandler extends Handler {
        static final  int POST_SINGLE_FINISH = 0;
        static final int POST_ALL_FINISH = 1;
        public InnerHandler(Looper looper) {
            super(looper);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            AsyncResult result = (AsyncResult) msg.obj;
            if (msg.what == POST_SINGLE_FINISH) {
                // mData holds {item, result} as packed by postResult; the raw types let the
                // handler call finish without knowing T or Result.
                result.mTask.finish(result.mData[0], result.mData[1]);
            } else if (msg.what == POST_ALL_FINISH) {
                result.mTask.allFinish();
            }
        }
    }

    private static class AsyncResult<Object> {
        final AsyncListTask mTask;
        final Object[] mData;

        AsyncResult(AsyncListTask task, Object... data) {
            mTask = task;
            mData = data;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
