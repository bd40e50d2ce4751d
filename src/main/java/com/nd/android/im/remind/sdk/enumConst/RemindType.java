package com.nd.android.im.remind.sdk.enumConst;

/**
 * How an alarm reminds the user: an alarm clock, a bell, vibration, a popup, a text message or a call.
 */
public enum RemindType {

    CLOCK("clock"),
    BELL("bell"),
    VIBRATION("vibration"),
    POPUP("popup"),
    SMS("sms"),
    PHONE("phone");

    private final String mValue;

    RemindType(String pValue) {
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
    public static RemindType getType(String pValue) {
        for (RemindType type : values()) {
            if (type.mValue.equalsIgnoreCase(pValue)) {
                return type;
            }
        }
        return null;
    }
}
