package com.nd.android.im.chatroom_sdk.cache.base;

import android.support.annotation.NonNull;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The member caches of the rooms, one a room, made on first use.
 */
public class BaseChatRoomMemberCacheManager {

    private final ConcurrentHashMap<String, BaseChatRoomMemberCache> mCaches = new ConcurrentHashMap<>();

    @NonNull
    protected BaseChatRoomMemberCache createNewCache(String roomId) {
        return new BaseChatRoomMemberCache(roomId);
    }

    @NonNull
    public BaseChatRoomMemberCache getCache(String roomId) {
        BaseChatRoomMemberCache cache = mCaches.get(roomId);
        if (cache == null) {
            cache = createNewCache(roomId);
            BaseChatRoomMemberCache old = mCaches.putIfAbsent(roomId, cache);
            if (old != null) {
                cache = old;
            }
        }
        return cache;
    }

    /** Drops a room's members (after leaving the room). */
    public void remove(String roomId) {
        if (roomId != null) {
            mCaches.remove(roomId);
        }
    }
}
