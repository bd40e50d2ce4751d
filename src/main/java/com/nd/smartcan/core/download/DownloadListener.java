package com.nd.smartcan.core.download;

/**
 * Told by {@link DownloadHandler} how a system download ended.
 */
public interface DownloadListener {

    /** @param uri the local file URI of the finished download */
    void onDownloadFinished(String uri);

    /** @param reason the download manager's status code, -1 when unknown */
    void onDownloadFailed(int reason);
}
