package com.nd.android.im.chatroom_sdk.bean.chatroom;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;

/**
 * A chat room whose members talk anonymously.
 */
public class AnonymousChatRoom extends AbstractChatRoom {

    public AnonymousChatRoom() {
        super(ChatRoomType.ANONYMOUS);
    }
}
