package com.nd.sdp.im.transportlayer.enumConst;

/**
 * State of the connection to the IM server.
 */
public enum IMConnectionLayerStatus {
    Disconnected(0, "Disconnected"),
    Connecting(1, "Connecting"),
    Connected(2, "Connected");

    private final int value;
    private final String desc;

    IMConnectionLayerStatus(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public int getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Null for a value without a constant.
     */
    public static IMConnectionLayerStatus getType(int value) {
        for (IMConnectionLayerStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return null;
    }
}
