package com.nd.android.im.remind.sdk.enumConst;

/**
 * The mime of a remind content item.
 */
public enum RemindContentMime {

    TEXT("text/plain"),
    IMAGE("image/jpeg"),
    AUDIO("audio/amr"),
    FILE("application/octet-stream"),
    VIDEO("video/mp4");

    private final String mValue;

    RemindContentMime(String pValue) {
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
    public static RemindContentMime getType(String pValue) {
        for (RemindContentMime type : values()) {
            if (type.mValue.equalsIgnoreCase(pValue)) {
                return type;
            }
        }
        return null;
    }
}
