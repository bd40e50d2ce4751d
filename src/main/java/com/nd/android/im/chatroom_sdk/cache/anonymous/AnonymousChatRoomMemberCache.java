/*
 * Member cache for one anonymous room that shares the anonymous chat room manager's user cache
 * instead of keeping its own.
 */
package com.nd.android.im.chatroom_sdk.cache.anonymous;

import com.nd.android.im.chatroom_sdk.cache.base.BaseChatRoomMemberCache;
import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.sdp.imapp.fix.ImAppFix;

public class AnonymousChatRoomMemberCache extends BaseChatRoomMemberCache {

    public AnonymousChatRoomMemberCache(String roomId) {
        super(roomId);

        // Requires the ANONYMOUS manager's cache to be an AnonymousCache; any other type makes
        // this cast throw a ClassCastException.
        mUserCache = ((AnonymousCache) ChatRoomManagerFactory.INSTANCE.getChatRoomManager(ChatRoomType.ANONYMOUS).getCache()).getUserCache();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
