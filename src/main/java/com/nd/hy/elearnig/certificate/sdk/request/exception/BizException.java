package com.nd.hy.elearnig.certificate.sdk.request.exception;

import retrofit.RetrofitError;

/**
 * The certificate service refused a request or could not be reached: its error code, its message
 * and the kind of failure (NETWORK when the service was not reached, HTTP for an error answer).
 */
public class BizException extends RuntimeException {

    private final String code;
    private final RetrofitError.Kind errorKind;

    public BizException(String code, String message, RetrofitError.Kind errorKind) {
        super(message);
        this.code = code;
        this.errorKind = errorKind;
    }

    public String getCode() {
        return code;
    }

    public RetrofitError.Kind getErrorKind() {
        return errorKind;
    }
}
