package com.nd.sdp.im.transportlayer.enumConst;

/**
 * Kind of network the device is on.
 */
public enum IMNetwokType {
    UNKNOWN(0),
    WIFI(1),
    SECOND_GENERATION(2),
    THIRD_GENERATION(3),
    FOURTH_GENERATION(4);

    private final int mValue;

    IMNetwokType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Null for a value without a constant.
     */
    public static IMNetwokType getType(int value) {
        for (IMNetwokType type : values()) {
            if (type.mValue == value) {
                return type;
            }
        }
        return null;
    }

    public String getDesc() {
        switch (this) {
            case WIFI:
                return "WIFI";
            case SECOND_GENERATION:
                return "2G";
            case THIRD_GENERATION:
                return "3G";
            case FOURTH_GENERATION:
                return "4G";
            default:
                return "UNKOWN";
        }
    }
}
