package com.amazonaws.ivs.player;

/**
 * Stand-in for the Amazon IVS player SDK's error (its aar is not served on Maven Central).
 */
public class PlayerException extends Exception {

    public PlayerException(String message) {
        super(message);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
