package com.nd.smartcan.datatransfer.listener;

import com.nd.smartcan.datatransfer.download.IFileDownloader;
import com.nd.smartcan.datatransfer.upload.IFileUpLoader;

/**
 * What a data processor sees of its task: progress reporting, the stream sources to use and the
 * stop/pause state.
 */
public interface IDataProcessListenerForAdapter extends ITaskOperation {

    void onNotifyProgress(long progress, long total);

    /**
     * The downloader of the task (its option's, else the configuration's).
     */
    IFileDownloader getDecodeFile();

    /**
     * The uploader of the task (its option's, else the configuration's).
     */
    IFileUpLoader getEnCodeFile();
}
