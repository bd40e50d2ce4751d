package com.nd.android.im.chatroom_sdk.impl.manager;

import com.nd.android.im.chatroom_sdk.cache.base.BaseCache;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.IChatRoomManager;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.api.IChatRoomOperator;

/**
 * The manager of one kind of chat room: its caches and its server operator.
 */
public class ChatRoomManager implements IChatRoomManager {

    private final BaseCache mCache;
    private final IChatRoomOperator mOperator;

    public ChatRoomManager(ChatRoomType type, BaseCache cache) {
        mCache = cache;
        mOperator = new ChatRoomOperator(type, cache);
    }

    @Override
    public BaseCache getCache() {
        return mCache;
    }

    @Override
    public IChatRoomOperator getChatRoomOperator() {
        return mOperator;
    }
}
