package com.nd.android.im.remind.sdk.enumConst;

/**
 * Whether a user allowed someone to send him reminds: waiting, allowed, refused.
 */
public enum RemindAuthStatus {

    UnAuthorize("unauthorized"),
    Authorized("authorized"),
    Refused("refused");

    private final String mValue;

    RemindAuthStatus(String pValue) {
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
    public static RemindAuthStatus getType(String pValue) {
        for (RemindAuthStatus type : values()) {
            if (type.mValue.equalsIgnoreCase(pValue)) {
                return type;
            }
        }
        return null;
    }
}
