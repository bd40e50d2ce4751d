package com.nd.android.im.remind.sdk.enumConst;

/**
 * The kind of a remind content item (the "type" of each content entry).
 */
public enum RemindContentType {

    TEXT("text"),
    IMAGE("image"),
    AUDIO("audio"),
    FILE("file"),
    VIDEO("video");

    private final String mValue;

    RemindContentType(String pValue) {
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
    public static RemindContentType getType(String pValue) {
        for (RemindContentType type : values()) {
            if (type.mValue.equalsIgnoreCase(pValue)) {
                return type;
            }
        }
        return null;
    }
}
