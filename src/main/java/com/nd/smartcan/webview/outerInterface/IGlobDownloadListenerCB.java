package com.nd.smartcan.webview.outerInterface;

/**
 * Told when a page starts a download.
 */
public interface IGlobDownloadListenerCB {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
