package com.nd.android.im.chatroom_sdk.sdk.interfaces;

import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;

/**
 * The rooms a chat-room manager has loaded, by room id.
 */
public interface IChatRoomCache {

    /** @return the room, or null when it has not been loaded */
    IChatRoom getChatRoomFromCache(String roomId);
}
