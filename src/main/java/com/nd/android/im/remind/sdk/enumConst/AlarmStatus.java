package com.nd.android.im.remind.sdk.enumConst;

/**
 * States of an alarm on the server.
 */
public enum AlarmStatus {

    Created("created"),
    Running("running"),
    Finished("finished"),
    Canceled("canceled");

    private final String mValue;

    AlarmStatus(String pValue) {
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
    public static AlarmStatus getType(String pValue) {
        for (AlarmStatus type : values()) {
            if (type.mValue.equalsIgnoreCase(pValue)) {
                return type;
            }
        }
        return null;
    }
}
