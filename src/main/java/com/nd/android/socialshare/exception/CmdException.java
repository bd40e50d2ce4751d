package com.nd.android.socialshare.exception;

/**
 * A command that failed: its message, with the server's code, detail and cause when known.
 */
public class CmdException extends Exception {
    private final String mCode;
    private final String mDetail;

    public CmdException(String message, String code, String detail, Throwable cause) {
        super(message, cause);
        mCode = code;
        mDetail = detail;
    }

    public String getCode() {
        return mCode;
    }

    public String getDetail() {
        return mDetail;
    }
}
