/*
 * Builds asynchronous download tasks and keeps them unique per task ID through the task pool.
 * build picks the path-based task when no dentry ID is set and the ID-based one otherwise, then
 * applies the picture size and shared fields and prepares transfer info. It then returns the
 * pooled task with the same ID, or registers the new one. sync copies only the dentry ID and size
 * into a synchronous builder.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.builder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.transmit_sdk.task.TaskPool;
import nd.sdp.android.im.transmit_sdk.task.impl.task.download.DownloadByPathTask;
import nd.sdp.android.im.transmit_sdk.task.impl.task.download.DownloadTask;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.IDownloadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.ISyncDownloadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IDownloadTask;

/**
 * @Brief 下载任务建造者
 */
class DownloadTaskBuilder extends CommonDownloadTaskBuilder<IDownloadTask, IDownloadTaskBuilder> implements IDownloadTaskBuilder {

    DownloadTaskBuilder(String pServiceName) {
        super(pServiceName);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public IDownloadTask build() {
        DownloadTask task;

        // A null or empty dentry ID selects the path-based subclass.
        if (TextUtils.isEmpty(mDentryId)) {
            task = new DownloadByPathTask();
        } else {
            task = new DownloadTask();
        }
        // Must run before getReturnTask, which reads the pool key with getTaskId after this setup.
        initData(task);

        return getReturnTask(task);
    }

    @Override
    public IDownloadTask build(Context pContext) {
        // Only the application context is kept, so the task does not hold on to an activity.
        mContext = pContext.getApplicationContext();
        return build();
    }

    @NonNull
    private IDownloadTask getReturnTask(DownloadTask pTask) {
        // Locking the pool instance makes the get-then-add pair atomic against other code that
        // locks the same instance.
        synchronized (TaskPool.INSTANCE) {
            DownloadTask task = TaskPool.INSTANCE.getTask(pTask.getTaskId());
            // An existing task keeps its state and only receives the new session and token; the
            // freshly built task is dropped.
            if (task != null) {
                task.setSession(mSession);
                task.setToken(mToken);
            } else {
                TaskPool.INSTANCE.addTask(pTask.getTaskId(), pTask);
                task = pTask;
            }
            return task;
        }
    }

    private void initData(DownloadTask pTask) {
        if (mSize != null) {
            int size = mSize.getSize();
            pTask.setSize(size);
        }

        initTask(pTask);

        pTask.prepareTransmitInfo();
    }

    @Override
    public ISyncDownloadTaskBuilder sync() {
        // Paths, tag, session, token, MD5 and context are not carried over and must be set again
        // on the returned builder.
        return new SyncDownloadTaskBuilder(mServiceName)
                .fromDentryId(mDentryId)
                .sizeOfPic(mSize);
    }
}
