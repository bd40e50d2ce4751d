/*
 * Per-room member cache manager for anonymous rooms; its only change to the base manager is
 * building AnonymousChatRoomMemberCache instances.
 */
package com.nd.android.im.chatroom_sdk.cache.anonymous;

import android.support.annotation.NonNull;

import com.nd.android.im.chatroom_sdk.cache.base.BaseChatRoomMemberCache;
import com.nd.android.im.chatroom_sdk.cache.base.BaseChatRoomMemberCacheManager;
import com.nd.sdp.imapp.fix.ImAppFix;

public class AnonymousChatRoomMemberCacheManager extends BaseChatRoomMemberCacheManager {
    public AnonymousChatRoomMemberCacheManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    @NonNull
    protected BaseChatRoomMemberCache createNewCache(String roomId) {
        // Returns a new instance on each call, bound to the given room id and to the shared
        // anonymous user cache.
        return new AnonymousChatRoomMemberCache(roomId);
    }
}
