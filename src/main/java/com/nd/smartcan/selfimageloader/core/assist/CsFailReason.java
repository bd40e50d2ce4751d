package com.nd.smartcan.selfimageloader.core.assist;

/**
 * Why an image could not be loaded.
 */
public class CsFailReason {

    /**
     * The kind of failure.
     */
    public enum CsFailType {
        IO_ERROR,
        DECODING_ERROR,
        NETWORK_DENIED,
        OUT_OF_MEMORY,
        UNKNOWN
    }

    private final CsFailType type;
    private final Throwable cause;

    public CsFailReason(CsFailType type, Throwable cause) {
        this.type = type;
        this.cause = cause;
    }

    public CsFailType getType() {
        return type;
    }

    public Throwable getCause() {
        return cause;
    }
}
