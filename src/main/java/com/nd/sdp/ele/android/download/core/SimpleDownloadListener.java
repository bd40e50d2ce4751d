/*
 * Implements every DownloadListener callback as a no-op, so a subclass overrides only the events
 * it cares about, such as progress or completion. Each callback identifies the task by its
 * download id. The remaining arguments carry the event's data: the total length on start, the
 * status on pause, the progress value, the ErrorType on failure, and the speed in bytes per
 * second.
 */
package com.nd.sdp.ele.android.download.core;

import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.imapp.fix.ImAppFix;

public class SimpleDownloadListener implements DownloadListener {
    public SimpleDownloadListener() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onAdd(long downloadId) {
        /* Empty */
    }

    @Override
    public void onStart(long downloadId, int totalLength) {
        /* Empty */
    }

    @Override
    public void onPrepared(long downloadId) {
        /* Empty */
    }

    /**
     * The status argument tells the reason or state of the pause; ignoring it here is harmless.
     */
    @Override
    public void onPause(long downloadId, DownloadStatus downloadStatus) {
        /* Empty */
    }

    @Override
    public void onProgress(long downloadId, int progress) {
        /* Empty */
    }

    @Override
    public void onComplete(long downloadId) {
        /* Empty */
    }

    @Override
    public void onError(long downloadId, ErrorType message) {
        /* Empty */
    }

    @Override
    public void onWait(long downloadId) {
        /* Empty */
    }

    @Override
    public void onSpeed(long downloadId, long bytesPerSecond) {
        /* Empty */
    }

    @Override
    public void onDeleted(long downloadId) {
        /* Empty */
    }

    @Override
    public void onReDownload(long downloadId) {
        /* Empty */
    }
}
