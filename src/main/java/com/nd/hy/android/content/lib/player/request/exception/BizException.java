package com.nd.hy.android.content.lib.player.request.exception;

/**
 * The content library refused the request; the message is the service's.
 */
public class BizException extends RuntimeException {

    public BizException(String message) {
        super(message);
    }
}
