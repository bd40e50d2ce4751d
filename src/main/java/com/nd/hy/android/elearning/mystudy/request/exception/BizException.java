package com.nd.hy.android.elearning.mystudy.request.exception;

/**
 * The my-study service refused the request; the message is the service's.
 */
public class BizException extends RuntimeException {

    public BizException(String message) {
        super(message);
    }
}
