/*
 * Mutable upload state passed along the upload stream: bytes uploaded, total bytes, the server
 * dentry ID, the last update time and a status that starts at STOP, alongside the base class's
 * progress and attached data. The token uploader fills in uploaded, total and progress on each
 * update, and the dentry ID and update time on success.
 */
package com.nd.sdp.im.editwidget.fileTokenTransmit;

import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;

public class TokenUploadProgress extends UploadProgress {
    protected long mUploaded = 0;
    protected long mTotal = 0;
    protected String mDentryID = "";
    protected long mLastUpdateTime = 0;
    protected TransmitStatus mStatus = TransmitStatus.STOP;

    public TokenUploadProgress() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public long getUploaded() {
        return mUploaded;
    }

    public void setUploaded(long pUploaded) {
        this.mUploaded = pUploaded;
    }

    public long getTotal() {
        return mTotal;
    }

    public void setTotal(long pTotal) {
        this.mTotal = pTotal;
    }

    public String getDentryID() {
        return mDentryID;
    }

    /**
     * Also writes the ID into the attached data, so setData must already have been given a
     * non-null TokenUploadable; null data or any other type makes this call throw.
     */
    public void setDentryID(String pDentryID) {
        this.mDentryID = pDentryID;
        ((TokenUploadable) data).setDentryID(mDentryID);
    }

    public long getLastUpdateTime() {
        return mLastUpdateTime;
    }

    public void setLastUpdateTime(long pLastUpdateTime) {
        this.mLastUpdateTime = pLastUpdateTime;
    }

    public TransmitStatus getStatus() {
        return mStatus;
    }

    /**
     * The status is never set by the token uploader, so for its uploads it stays STOP unless some
     * other caller sets it.
     */
    public void setStatus(TransmitStatus pStatus) {
        this.mStatus = pStatus;
    }
}
