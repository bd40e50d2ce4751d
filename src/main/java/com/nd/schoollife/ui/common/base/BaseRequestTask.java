package com.nd.schoollife.ui.common.base;

import android.content.Context;
import android.os.AsyncTask;

import com.nd.schoollife.ui.common.task.CallStyle;

/**
 * A school-life request: {@link #doInBackground} calls the forum services with the task's string
 * parameters off the main thread; the result goes to the callback with the task's code and style.
 */
public abstract class BaseRequestTask extends AsyncTask<String, Object, Object> {

    /** The callback the school-life views implement (same contract as the callback package's). */
    public interface ResultCallback extends com.nd.schoollife.ui.common.base.callback.ResultCallback {
    }

    protected final Context context;
    protected final int taskId;
    protected final CallStyle callStyle;
    private com.nd.schoollife.ui.common.base.callback.ResultCallback callBack;

    protected BaseRequestTask(Context ctx, int taskId, CallStyle callStyle,
                              com.nd.schoollife.ui.common.base.callback.ResultCallback callBack) {
        this.context = ctx;
        this.taskId = taskId;
        this.callStyle = callStyle;
        this.callBack = callBack;
    }

    /** Runs the task with the given parameters. */
    public void executeTask(String... params) {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    /** Runs a submit (send, praise, delete) with the given parameters. */
    public void submit(String... params) {
        executeTask(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (callBack != null) {
            callBack.processOnPostExecute(taskId, callStyle, result);
            callBack = null;
        }
    }
}
