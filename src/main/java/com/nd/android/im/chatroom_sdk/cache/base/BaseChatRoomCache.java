package com.nd.android.im.chatroom_sdk.cache.base;

import com.nd.android.im.chatroom_sdk.bean.chatroom.AbstractChatRoom;
import com.nd.android.im.chatroom_sdk.cache.AbstractCache;

/**
 * The loaded rooms, by room id.
 */
public class BaseChatRoomCache extends AbstractCache<String, AbstractChatRoom> {
}
