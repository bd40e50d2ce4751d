package com.nd.android.im.chatroom_sdk.sdk.enumConst;

/**
 * Why the user left a chat room against his will, as the server names it in the kick message.
 */
public enum KickedReason {

    KICKED_BY_ADMIN("kicked_by_admin"),
    KICKED_BY_SELF("kicked_by_self"),
    KICKED_BY_DESTORY("kicked_by_destroy");

    private final String mValue;

    KickedReason(String pValue) {
        mValue = pValue;
    }

    public String getValue() {
        return mValue;
    }

    /**
     * @return the reason the server's text names; null for an unknown one
     */
    public static KickedReason getReason(String pValue) {
        for (KickedReason reason : values()) {
            if (reason.mValue.equalsIgnoreCase(pValue)) {
                return reason;
            }
        }
        return null;
    }
}
