package com.nd.android.im.chatroom_sdk.sdk.interfaces.data;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomMemberRole;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;

/**
 * A chat room: its id, kind, the IM conversation its messages go in and the current user's role.
 */
public interface IChatRoom {

    String getRoomId();

    ChatRoomType getType();

    String getConversationId();

    ChatRoomMemberRole getRole();
}
