package com.nd.sdp.ele.android.download.core;

import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;

/**
 * Receives the events of download tasks (in the process that added the listener).
 */
public interface DownloadListener {

    void onAdd(long downloadId);

    void onStart(long downloadId, int totalLength);

    void onPrepared(long downloadId);

    void onPause(long downloadId, DownloadStatus downloadStatus);

    void onProgress(long downloadId, int progress);

    void onComplete(long downloadId);

    void onError(long downloadId, ErrorType message);

    void onWait(long downloadId);

    void onSpeed(long downloadId, long bytesPerSecond);

    void onDeleted(long downloadId);

    void onReDownload(long downloadId);
}
