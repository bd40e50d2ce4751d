package com.nd.android.im.remind.sdk.basicService.enumConst;

/**
 * The user lists (policies) of a business: users allowed, and users refused, to send reminds.
 */
public enum UserType {

    White("white"),
    Black("black");

    private final String mValue;

    UserType(String pValue) {
        mValue = pValue;
    }

    public String getValue() {
        return mValue;
    }
}
