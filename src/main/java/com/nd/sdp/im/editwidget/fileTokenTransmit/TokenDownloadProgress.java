/*
 * Mutable holder for one download's state: bytes downloaded, total bytes, an integer progress
 * value, the final file path and a transmit status. Fields start at zero, an empty path and
 * SUCCESS, so a new instance reads as a finished download until the setters overwrite it. No
 * setter validates its input or updates any other field.
 */
package com.nd.sdp.im.editwidget.fileTokenTransmit;

import com.nd.sdp.im.editwidget.filetransmit.data.DownloadProgress;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;

public class TokenDownloadProgress extends DownloadProgress {
    private long mDownloaded = 0;
    private long mTotal = 0;
    private int mProgress = 0;
    private String mFinalPath = "";
    private TransmitStatus mTransmitStatus = TransmitStatus.SUCCESS;

    public TokenDownloadProgress() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public long getDownloaded() {
        return mDownloaded;
    }

    public void setDownloaded(long pDownloaded) {
        this.mDownloaded = pDownloaded;
    }

    public long getTotal() {
        return mTotal;
    }

    public void setTotal(long pTotal) {
        this.mTotal = pTotal;
    }

    /**
     * Progress is stored on its own and is not derived from downloaded and total, so callers must
     * keep the three values consistent.
     */
    @Override
    public int getProgress() {
        return mProgress;
    }

    @Override
    public void setProgress(int pProgress) {
        this.mProgress = pProgress;
    }

    @Override
    public String getFinalPath() {
        return mFinalPath;
    }

    @Override
    public void setFinalPath(String pFinalPath) {
        this.mFinalPath = pFinalPath;
    }

    public TransmitStatus getTransmitStatus() {
        return mTransmitStatus;
    }

    public void setTransmitStatus(TransmitStatus pTransmitStatus) {
        this.mTransmitStatus = pTransmitStatus;
    }
}
