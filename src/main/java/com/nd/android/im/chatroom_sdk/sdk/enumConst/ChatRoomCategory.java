package com.nd.android.im.chatroom_sdk.sdk.enumConst;

/**
 * The lists of the chat-room hall: the hot rooms and the new ones, by the list's "type" value.
 */
public enum ChatRoomCategory {
    HOT("hot"),
    NEW("new");

    private final String mValue;

    ChatRoomCategory(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
