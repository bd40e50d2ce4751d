package com.nd.schoollife.ui.common.base.callback;

import com.nd.schoollife.ui.common.task.CallStyle;

/**
 * Receives a school-life request task's result on the main thread: the task's code, how it was
 * started and what it returned (the service's answer or a {@code SquareErrorBean}).
 */
public interface ResultCallback {

    void processOnPostExecute(int taskCode, CallStyle callStyle, Object result);
}
