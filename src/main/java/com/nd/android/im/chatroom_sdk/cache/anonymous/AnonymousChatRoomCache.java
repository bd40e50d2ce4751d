/*
 * Room cache for anonymous chat rooms; it adds nothing to BaseChatRoomCache and only gives
 * anonymous mode its own type.
 */
package com.nd.android.im.chatroom_sdk.cache.anonymous;

import com.nd.android.im.chatroom_sdk.cache.base.BaseChatRoomCache;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 悄悄话
 */
public class AnonymousChatRoomCache extends BaseChatRoomCache {

    public AnonymousChatRoomCache() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
