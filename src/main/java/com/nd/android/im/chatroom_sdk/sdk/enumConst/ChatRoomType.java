package com.nd.android.im.chatroom_sdk.sdk.enumConst;

/**
 * The kinds of chat rooms: members shown by nickname only, or by their real names.
 */
public enum ChatRoomType {
    ANONYMOUS,
    REAL_NAME
}
