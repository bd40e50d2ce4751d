package com.nd.hy.android.content.lib.player.request.exception;

/**
 * A failed content library request (its message for the user).
 */
public class SysException extends RuntimeException {

    public SysException(String message) {
        super(message);
    }
}
