package com.nd.android.im.chatroom_sdk.sdk.enumConst;

/**
 * Where the login into a chat room stands.
 */
public enum ChatRoomLoginStatus {

    UNKNOWN(0),
    LOGINING(1),
    SUCCESS(2),
    FAIL(3);

    private final int mValue;
    /** The reason of the last change to this status (a failed login's server error code). */
    private String mMessage;

    ChatRoomLoginStatus(int pValue) {
        mValue = pValue;
    }

    public int getValue() {
        return mValue;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    /**
     * @return the status of a value; UNKNOWN for one that names none
     */
    public static ChatRoomLoginStatus getType(int pValue) {
        for (ChatRoomLoginStatus status : values()) {
            if (status.mValue == pValue) {
                return status;
            }
        }
        return UNKNOWN;
    }
}
