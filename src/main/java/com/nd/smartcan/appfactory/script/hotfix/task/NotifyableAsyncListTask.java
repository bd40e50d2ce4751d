/*
 * Extends AsyncListTask with a completion flag, so another thread can wait on this object until
 * allFinish runs.
 */
package com.nd.smartcan.appfactory.script.hotfix.task;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.utils.AsyncListTask;

import java.util.List;

/**
 * 可通知的异步任务(全部结束时通知等待者)
 */
public abstract class NotifyableAsyncListTask<T, RESULT> extends AsyncListTask<T, RESULT> {
    private boolean mIsAllFinish = false;

    public NotifyableAsyncListTask(List<T> list) {
        super(list);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void allFinish() {
        // Setting the flag and calling notify under the object's lock lets a thread waiting on
        // this task wake and see isAllFinish as true; notify wakes only one waiter.
        synchronized (this) {
            mIsAllFinish = true;
            this.notify();
        }
    }

    public boolean isAllFinish() {
        return mIsAllFinish;
    }
}
