package com.nd.android.im.chatroom_sdk.cache.base;

import com.nd.android.im.chatroom_sdk.bean.user.ChatRoomUser;
import com.nd.android.im.chatroom_sdk.cache.AbstractCache;

/**
 * The chat-room users seen, by user id.
 */
public class BaseChatRoomUserCache extends AbstractCache<String, ChatRoomUser> {
}
