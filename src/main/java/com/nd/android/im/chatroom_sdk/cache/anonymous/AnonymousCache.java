/*
 * Bundles the caches for anonymous mode: the constructor fills the room, user and member cache
 * fields inherited from BaseCache with their anonymous subclasses.
 */
package com.nd.android.im.chatroom_sdk.cache.anonymous;

import com.nd.android.im.chatroom_sdk.cache.base.BaseCache;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 悄悄话
 */
public class AnonymousCache extends BaseCache {

    public AnonymousCache() {
        mRoomCache = new AnonymousChatRoomCache();
        mUserCache = new AnonymousChatRoomUserCache();
        mMemberCacheManager = new AnonymousChatRoomMemberCacheManager();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
