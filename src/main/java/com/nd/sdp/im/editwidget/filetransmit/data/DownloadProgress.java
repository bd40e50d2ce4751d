/*
 * Mutable holder for one download update, made up of the Downloadable, a progress value and the
 * final file path.
 */
package com.nd.sdp.im.editwidget.filetransmit.data;

import com.nd.sdp.im.editwidget.filetransmit.Downloadable;

public class DownloadProgress {
    public static final int MAX_PROGRESS = 100;

    private Downloadable data;
    private int progress;

    private String finalPath;

    public DownloadProgress() {
        // Progress starts at -1, outside the 0 to MAX_PROGRESS range, and finalPath starts empty
        // rather than null.
        this.progress = -1;
        this.data = null;
        this.finalPath = "";
    }

    public String getFinalPath() {
        return finalPath;
    }

    public void setFinalPath(String finalPath) {
        this.finalPath = finalPath;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public Downloadable getData() {
        return data;
    }

    public void setData(Downloadable value) {
        this.data = value;
    }
}
