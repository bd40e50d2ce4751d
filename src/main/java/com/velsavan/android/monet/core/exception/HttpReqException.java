package com.velsavan.android.monet.core.exception;

import com.velsavan.android.monet.core.LoadException;

/**
 * Loading an image over HTTP failed; says whether a retry makes sense.
 */
public class HttpReqException extends LoadException {

    private final boolean mCanRetry;
    private String mUrl;
    private int mResponseCode;
    private long mResponseLength;
    private String mResponseMessage;
    private boolean mNotModify;

    public HttpReqException(boolean canRetry, String message) {
        super(message);
        mCanRetry = canRetry;
    }

    public HttpReqException(boolean canRetry, String message, Throwable cause) {
        super(message, cause);
        mCanRetry = canRetry;
    }

    public HttpReqException(boolean canRetry, String url, String message, Throwable cause) {
        super(message, cause);
        mCanRetry = canRetry;
        mUrl = url;
    }

    public boolean isCanRetry() {
        return mCanRetry;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setResponseCode(int code) {
        mResponseCode = code;
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    public void setResponseLength(long length) {
        mResponseLength = length;
    }

    public void setResponseMessage(String message) {
        mResponseMessage = message;
    }

    public void setNotModify(boolean notModify) {
        mNotModify = notModify;
    }
}
