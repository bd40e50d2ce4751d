/*
 * User cache for anonymous chat rooms; it inherits all its behavior from BaseChatRoomUserCache and
 * is the user cache that AnonymousCache creates.
 */
package com.nd.android.im.chatroom_sdk.cache.anonymous;

import com.nd.android.im.chatroom_sdk.cache.base.BaseChatRoomUserCache;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 悄悄话
 */
public class AnonymousChatRoomUserCache extends BaseChatRoomUserCache {

    public AnonymousChatRoomUserCache() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
