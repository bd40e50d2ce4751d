package com.nd.hy.ele.common.widget.model;

/**
 * A failure to show to the user, with its message.
 */
public class CommonBizException extends RuntimeException {

    public CommonBizException(String message) {
        super(message);
    }
}
