package com.nd.android.im.remind.sdk.domainModel.remind;

/**
 * The states of a remind on the server.
 */
public enum RemindStatus {

    CREATED("created"),
    PAUSED("paused"),
    FINISHED("finished");

    private final String mValue;

    RemindStatus(String pValue) {
        mValue = pValue;
    }

    public String getValue() {
        return mValue;
    }
}
