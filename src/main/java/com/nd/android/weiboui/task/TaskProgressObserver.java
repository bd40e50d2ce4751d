package com.nd.android.weiboui.task;

/** A background task that reports its progress to the list it loads. */
public interface TaskProgressObserver {

    void onPublishProgress(Integer values);
}
