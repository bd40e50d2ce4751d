package com.nd.sdp.ele.android.download.ui.views.status;

import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;

/**
 * A task's download state as a download list shows it (kept in memory between events).
 */
public class MemDownloadStatus {

    private final long mTaskId;
    private final DownloadStatus mStatus;
    private final int mProgress;
    private final long mFileSize;
    private final String mError;

    public MemDownloadStatus(long taskId, DownloadStatus status, int progress, long fileSize) {
        this(taskId, status, progress, fileSize, null);
    }

    public MemDownloadStatus(long taskId, DownloadStatus status, int progress, long fileSize, String error) {
        mTaskId = taskId;
        mStatus = status;
        mProgress = progress;
        mFileSize = fileSize;
        mError = error;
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

    public String getError() {
        return mError;
    }
}
