package com.nd.hy.ele.android.search.request.exception;

/**
 * The search service refused the request; the message is the service's.
 */
public class BizException extends RuntimeException {

    public BizException(String message) {
        super(message);
    }
}
