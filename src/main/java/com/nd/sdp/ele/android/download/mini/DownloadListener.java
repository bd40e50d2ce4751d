package com.nd.sdp.ele.android.download.mini;

/** Told how a download goes. */
public interface DownloadListener {

    void onStart(DownloadReq req);

    void onProgress(DownloadReq req, long downloaded, long total, int percent);

    void onComplete(DownloadReq req);

    void onFailed(DownloadReq req, Throwable e);
}
