package com.nd.hy.android.refactor.elearning.carlibrary.requst.exception;

/**
 * The service refused the request; the message is the service's.
 */
public class BizException extends RuntimeException {

    public BizException(String message) {
        super(message);
    }
}
