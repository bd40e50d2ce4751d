package com.nd.sdp.livepush.common.execption;

/**
 * Checked error of the live push layer, with a numeric code (-1 when none is given).
 */
public class BaseError extends Exception {
    private final int code;

    public BaseError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public BaseError(String msg) {
        this(-1, msg);
    }

    public int getCode() {
        return code;
    }
}
