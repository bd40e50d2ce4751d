package com.nd.android.im.chatroom_sdk.sdk.enumConst;

/**
 * A user's role in a chat room, by the server's value ("role" / "user_role").
 */
public enum ChatRoomMemberRole {
    MEMBER(0),
    OWNER(1);

    private final int mValue;

    ChatRoomMemberRole(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /** An unknown value is a plain member. */
    public static ChatRoomMemberRole getRole(int value) {
        for (ChatRoomMemberRole role : values()) {
            if (role.mValue == value) {
                return role;
            }
        }
        return MEMBER;
    }
}
