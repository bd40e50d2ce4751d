package com.nd.sdp.im.editwidget.tilePlatter.tileView;

/**
 * A tile view that shows the upload of its file (progress 0..100).
 */
public interface ITileViewUploadProgress {
    void onUploadStart();

    void onUploadProgress(int progress);

    void onUploadCompleted();

    void onUploadError(Throwable throwable);
}
