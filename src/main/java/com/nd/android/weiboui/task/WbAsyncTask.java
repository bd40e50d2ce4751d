package com.nd.android.weiboui.task;

import android.content.Context;
import android.os.AsyncTask;

import com.nd.smartcan.frame.exception.DaoException;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The weibo screens' background task: runs on the weibo pool (not the app's one serial executor),
 * keeps the context it was made for, when it began (for the timing log), the page it asks for
 * (from mMaxId, mPageSize at a time) and the service error it met, for its result on the main
 * thread.
 */
public abstract class WbAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    private static final Executor EXECUTOR = new ThreadPoolExecutor(2, 5, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());

    protected final Context mContext;
    protected final long mBeginTime = System.currentTimeMillis();
    protected long mMaxId;
    protected int mPageSize = 20;
    protected DaoException mDaoException;
    /** The message the task shows when it is done. */
    protected StringBuilder mMsg;

    public WbAsyncTask(Context context) {
        mContext = context;
    }

    public WbAsyncTask(Context context, long maxId) {
        this(context);
        mMaxId = maxId;
    }

    /**
     * Whether the task asks for the newest page (a refresh from the top, mMaxId Long.MAX_VALUE)
     * rather than the page after mMaxId.
     */
    protected boolean isPullToRefresh() {
        return mMaxId == Long.MAX_VALUE;
    }

    /**
     * Runs the task on the weibo pool. Without parameters the task gets none (null), as the tasks
     * declared without types read their parameters as {@code Void[]}.
     */
    @SafeVarargs
    public static <P> void executeOnExecutor(WbAsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(EXECUTOR, params.length == 0 ? null : params);
    }
}
