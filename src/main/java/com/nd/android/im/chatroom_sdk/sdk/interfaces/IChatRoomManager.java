package com.nd.android.im.chatroom_sdk.sdk.interfaces;

import com.nd.android.im.chatroom_sdk.sdk.interfaces.api.IChatRoomOperator;

/**
 * The chat rooms of one kind (real-name or anonymous): their cache and the server operations on
 * them.
 */
public interface IChatRoomManager {

    IChatRoomCache getCache();

    IChatRoomOperator getChatRoomOperator();
}
