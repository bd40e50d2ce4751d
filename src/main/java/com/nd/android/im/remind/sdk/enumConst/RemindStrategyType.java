package com.nd.android.im.remind.sdk.enumConst;

/**
 * The kind of a remind strategy: at a time, or at a place.
 */
public enum RemindStrategyType {

    Time("time"),
    Location("location");

    private final String mValue;

    RemindStrategyType(String pValue) {
        mValue = pValue;
    }

    /**
     * @return the value the server uses
     */
    public String getValue() {
        return mValue;
    }

    /**
     * @return the constant of a server value (case ignored), null when there is none
     */
    public static RemindStrategyType getType(String pValue) {
        for (RemindStrategyType type : values()) {
            if (type.mValue.equalsIgnoreCase(pValue)) {
                return type;
            }
        }
        return null;
    }
}
