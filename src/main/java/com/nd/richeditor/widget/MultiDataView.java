/*
 * Contract for a view of uploadable data: URL, upload state, stop and close-button toggle.
 */
package com.nd.richeditor.widget;

public interface MultiDataView {
    void setShowCloseBtn(boolean isShow);
    String getUrl();
    boolean isUploading();
    void stopUpload();
}
