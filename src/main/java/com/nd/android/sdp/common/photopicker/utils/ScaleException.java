/*
 * Exception that either carries a message with a sample size of 0, or wraps an OutOfMemoryError
 * together with a given sample size.
 */
package com.nd.android.sdp.common.photopicker.utils;

/**
 * 缩放异常
 */
public class ScaleException extends Exception{
    private final int mSampleSize;

    public ScaleException(String msg) {
        super(msg);
        mSampleSize = 0;
    }

    public ScaleException(OutOfMemoryError pOutOfMemoryError, int pSampleSize) {
        super(pOutOfMemoryError);
        mSampleSize = pSampleSize;
    }

    public int getSampleSize(){
        return mSampleSize;
    }
}
