package com.nd.sdp.ele.android.download.ui.views.status;

import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The download lists' in-memory task states, updated from the download events. A task with no
 * state yet reads as stored (a download done before the list opened); one the downloader does
 * not know reads as not started.
 */
public enum MemDownloadStatusProvider {
    INSTANCE;

    private final Map<Long, MemDownloadStatus> mStatuses = new ConcurrentHashMap<>();

    public MemDownloadStatus getDownloadStatus(long taskId) {
        MemDownloadStatus status = mStatuses.get(taskId);
        if (status == null) {
            DownloadTask task = DownloadManager.getInstance().getDownloadTask(taskId);
            if (task == null) {
                return new MemDownloadStatus(taskId, DownloadStatus.STATUS_UNDEFINED, 0, 0);
            }
            status = new MemDownloadStatus(taskId, task.getStatus(), task.getProgress(), task.getFileSize(), task.getError());
            mStatuses.put(taskId, status);
        }
        return status;
    }

    public void putDownloadStatus(long taskId, MemDownloadStatus status) {
        mStatuses.put(taskId, status);
    }

    public void removeDownloadStatus(long taskId) {
        mStatuses.remove(taskId);
    }

    public void clearAll() {
        mStatuses.clear();
    }
}
