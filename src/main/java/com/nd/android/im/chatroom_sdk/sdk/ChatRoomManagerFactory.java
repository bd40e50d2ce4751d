package com.nd.android.im.chatroom_sdk.sdk;

import com.nd.android.im.chatroom_sdk.cache.anonymous.AnonymousCache;
import com.nd.android.im.chatroom_sdk.cache.base.BaseCache;
import com.nd.android.im.chatroom_sdk.impl.manager.ChatRoomManager;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.IChatRoomManager;

import java.util.EnumMap;

/**
 * One chat-room manager per kind of room (real-name, anonymous), made on first use.
 */
public enum ChatRoomManagerFactory {
    INSTANCE;

    private final EnumMap<ChatRoomType, IChatRoomManager> mManagers = new EnumMap<>(ChatRoomType.class);

    public synchronized IChatRoomManager getChatRoomManager(ChatRoomType type) {
        IChatRoomManager manager = mManagers.get(type);
        if (manager == null) {
            manager = new ChatRoomManager(type, type == ChatRoomType.ANONYMOUS ? new AnonymousCache() : new BaseCache());
            mManagers.put(type, manager);
        }
        return manager;
    }
}
