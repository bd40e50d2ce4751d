package com.nd.sdp.courseware.exerciseupload.model;

/**
 * How an upload task ended.
 */
public enum ResultCode {
    SUCCESS(0),
    FAIL(1);

    private final int code;

    ResultCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
