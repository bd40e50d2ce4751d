package com.nd.hy.ele.common.widget.model;

/**
 * A failure to show to the user, with its message (and the service's error code, when a service
 * reply gave one).
 */
public class CommonBizException extends RuntimeException {

    private String code;

    public CommonBizException(String message) {
        super(message);
    }

    public CommonBizException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
