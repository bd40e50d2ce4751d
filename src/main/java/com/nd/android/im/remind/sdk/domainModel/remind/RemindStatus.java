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

    /**
     * The state of a server value ("created", "paused", "finished"); null for any other.
     */
    public static RemindStatus getByValue(String pValue) {
        for (RemindStatus status : values()) {
            if (status.mValue.equals(pValue)) {
                return status;
            }
        }
        return null;
    }
}
