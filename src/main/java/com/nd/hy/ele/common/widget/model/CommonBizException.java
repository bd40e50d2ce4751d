package com.nd.hy.ele.common.widget.model;

import retrofit.RetrofitError;

/**
 * A failure to show to the user, with its message (and the service's error code, when a service
 * reply gave one).
 */
public class CommonBizException extends RuntimeException {

    private String code;
    private RetrofitError.Kind errorKind;

    public CommonBizException(String message) {
        super(message);
    }

    public CommonBizException(String code, String message) {
        super(message);
        this.code = code;
    }

    /** a service's error reply: the kind of the failed request it answered */
    public CommonBizException(String code, String message, RetrofitError.Kind errorKind) {
        this(code, message);
        this.errorKind = errorKind;
    }

    /** the kind of the failed request, when the failure came from one */
    public RetrofitError.Kind getErrorKind() {
        return errorKind;
    }

    public String getCode() {
        return code;
    }
}
