package com.nd.sdp.liveplay.common.exception;

/**
 * An error of the player kit or of a player.
 */
public class BaseVideoLiveError extends Exception {

    public BaseVideoLiveError(String message) {
        super(message);
    }
}
