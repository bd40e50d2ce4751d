package com.nd.hy.android.platform.course.core.views.content.status;

import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;

/**
 * The download state of a course resource as its row shows it: the task's status and progress
 * (percent), the file's size, whether it waits for the timed download window and whether
 * downloading it is forbidden.
 */
public class ResDownloadStatus {

    private final DownloadStatus status;
    private int progress;
    private long fileSize;
    private final boolean waitingDownload;
    private final boolean forbidDownload;

    public ResDownloadStatus(DownloadStatus status, int progress, long fileSize,
                             boolean waitingDownload, boolean forbidDownload) {
        this.status = status;
        this.progress = progress;
        this.fileSize = fileSize;
        this.waitingDownload = waitingDownload;
        this.forbidDownload = forbidDownload;
    }

    public DownloadStatus getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public boolean isWaitingDownload() {
        return waitingDownload;
    }

    public boolean isForbidDownload() {
        return forbidDownload;
    }
}
