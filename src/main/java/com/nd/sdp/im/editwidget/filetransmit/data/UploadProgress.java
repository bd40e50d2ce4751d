/*
 * Mutable holder pairing an Uploadable with its percentage. CSFileUploader creates one per status
 * update, and progress defaults to 0.
 */
package com.nd.sdp.im.editwidget.filetransmit.data;

import com.nd.sdp.im.editwidget.filetransmit.Uploadable;

public class UploadProgress {
    public static final int MAX_PROGRESS = 100;

    protected int progress;
    protected Uploadable data;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public Uploadable getData() {
        return data;
    }

    public void setData(Uploadable data) {
        this.data = data;
    }
}
