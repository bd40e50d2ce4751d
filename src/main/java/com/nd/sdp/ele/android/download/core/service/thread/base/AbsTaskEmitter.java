package com.nd.sdp.ele.android.download.core.service.thread.base;

import android.content.Context;

import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.exception.InterruptTaskException;
import com.nd.sdp.ele.android.download.core.logger.Logger;

import rx.Emitter;
import rx.Observable;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * The work of one task, run when the download manager subscribes to it: onDownload does the work
 * and reports through onDownloading, onProgress, onComplete and onError. Unsubscribing (pause,
 * delete) interrupts it: checkInterrupt then throws and bound streams end.
 */
public abstract class AbsTaskEmitter implements Action1<Emitter<AbsTaskEmitter.TaskStatus>> {

    private static final String TAG = "AbsTaskEmitter";

    protected final Context mContext;
    protected final DownloadTask mDownloadTask;
    private Emitter<TaskStatus> mAsyncEmitter;
    private volatile boolean mInterrupted;
    private final PublishSubject<Object> mLifecycle = PublishSubject.create();

    public AbsTaskEmitter(Context context, DownloadTask task) {
        mContext = context;
        mDownloadTask = task;
    }

    public long getTaskId() {
        return mDownloadTask.getTaskId();
    }

    public DownloadTask getTask() {
        return mDownloadTask;
    }

    protected Emitter<TaskStatus> getAsyncEmitter() {
        return mAsyncEmitter;
    }

    @Override
    public void call(Emitter<TaskStatus> emitter) {
        mAsyncEmitter = emitter;
        emitter.setCancellation(() -> {
            mInterrupted = true;
            mLifecycle.onNext(null);
        });
        try {
            onDownload();
        } catch (InterruptTaskException e) {
            Logger.getLogger().info(TAG, "task#" + getTaskId() + " interrupted");
        } catch (Throwable throwable) {
            onError(throwable);
        }
    }

    public abstract void onDownload() throws Exception;

    protected boolean isInterrupted() {
        return mInterrupted;
    }

    protected void checkInterrupt() throws InterruptTaskException {
        if (mInterrupted) {
            throw new InterruptTaskException();
        }
    }

    /** Ends the given stream when the task is interrupted. */
    protected <T> Observable.Transformer<T, T> bindLifeCycle() {
        return observable -> observable.takeUntil(mLifecycle);
    }

    /** The resources are known and the download begins. */
    protected void onDownloading() {
        mDownloadTask.setStatus(DownloadStatus.STATUS_DOWNLOADING);
        mDownloadTask.update();
        mAsyncEmitter.onNext(new TaskStatus(mDownloadTask, DownloadStatus.STATUS_PREPARING));
    }

    protected void onProgress(int progress) {
        mDownloadTask.setProgress(progress);
        mDownloadTask.update();
        mAsyncEmitter.onNext(new TaskStatus(mDownloadTask));
    }

    protected void onComplete() {
        mDownloadTask.setProgress(100);
        mDownloadTask.setStatus(DownloadStatus.STATUS_COMPLETED);
        mDownloadTask.setError(null);
        mDownloadTask.update();
        mAsyncEmitter.onCompleted();
    }

    protected void onError(Throwable throwable) {
        if (mInterrupted) {
            return;
        }
        Logger.getLogger().error(TAG, "task#" + getTaskId() + " error: " + throwable);
        mDownloadTask.setStatus(DownloadStatus.STATUS_ERROR);
        mDownloadTask.setError(throwable.getMessage());
        mDownloadTask.update();
        mAsyncEmitter.onError(throwable);
    }

    /** What a running task reports: its state, progress, size and speed. */
    public static class TaskStatus {
        private final long mTaskId;
        private final DownloadStatus mStatus;
        private final int mProgress;
        private final long mFileSize;
        private long mSpeed;

        /** The task's state as it is now. */
        public TaskStatus(DownloadTask task) {
            this(task, task.getStatus());
        }

        public TaskStatus(DownloadTask task, DownloadStatus status) {
            mTaskId = task.getTaskId();
            mStatus = status;
            mProgress = task.getProgress();
            mFileSize = task.getFileSize();
        }

        public long getTaskId() {
            return mTaskId;
        }

        public DownloadStatus getStatus() {
            return mStatus;
        }

        public int getProgress() {
            return mProgress;
        }

        public long getFileSize() {
            return mFileSize;
        }

        public long getSpeed() {
            return mSpeed;
        }

        public void setSpeed(long speed) {
            mSpeed = speed;
        }
    }
}
