package com.nd.sdp.im.editwidget.tilePlatter.tileView;

/**
 * A tile view that shows the download and upload of its thumbnail (progress 0..100).
 */
public interface IThumbViewTransmitProgress {
    void onThumbDownloadStart();

    void onThumbDownloadProgress(int progress);

    void onThumbDownloadError(Throwable throwable);

    void onThumbDownloadCompleted();

    void onThumbUploadStart();

    void onThumbUploadProgress(int progress);

    void onThumbUploadError(Throwable throwable);

    void onThumbUploadCompleted();
}
