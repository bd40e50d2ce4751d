package com.nd.android.im.chatroom_sdk.cache.base;

import com.nd.android.im.chatroom_sdk.sdk.interfaces.IChatRoomCache;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;

/**
 * A chat-room manager's caches: the rooms, the users and the members of each room. A kind of room
 * with caches of its own (the anonymous rooms) sets them in its constructor.
 */
public class BaseCache implements IChatRoomCache {

    protected BaseChatRoomCache mRoomCache = new BaseChatRoomCache();
    protected BaseChatRoomUserCache mUserCache = new BaseChatRoomUserCache();
    protected BaseChatRoomMemberCacheManager mMemberCacheManager = new BaseChatRoomMemberCacheManager();

    @Override
    public IChatRoom getChatRoomFromCache(String roomId) {
        return mRoomCache.get(roomId);
    }

    public BaseChatRoomCache getRoomCache() {
        return mRoomCache;
    }

    public BaseChatRoomUserCache getUserCache() {
        return mUserCache;
    }

    public BaseChatRoomMemberCacheManager getMemberCacheManager() {
        return mMemberCacheManager;
    }
}
