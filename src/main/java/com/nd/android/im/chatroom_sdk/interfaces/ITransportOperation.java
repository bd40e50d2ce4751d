package com.nd.android.im.chatroom_sdk.interfaces;

/**
 * The chat-room operations that go over the IM transport layer (the answers come back through
 * the transport layer's processors).
 */
public interface ITransportOperation {

    void loginChatRoom(String conversationId);

    void logoutChatRoom(String conversationId);

    void subscribeChatRoomMembers(String conversationId);
}
