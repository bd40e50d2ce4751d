package com.nd.android.im.filecollection.sdk.transferer.download;

/**
 * How far a file's download got: bytes done of the total, and where the file is when it is done.
 */
public class DownloadProgress {

    private final long mCurrent;
    private final long mTotal;
    private final String mLocalPath;

    public DownloadProgress(long pCurrent, long pTotal, String pLocalPath) {
        mCurrent = pCurrent;
        mTotal = pTotal;
        mLocalPath = pLocalPath;
    }

    public long getCurrent() {
        return mCurrent;
    }

    public long getTotal() {
        return mTotal;
    }

    /** The downloaded file, once it is complete; else null. */
    public String getLocalPath() {
        return mLocalPath;
    }

    public boolean isFinished() {
        return mLocalPath != null;
    }
}
