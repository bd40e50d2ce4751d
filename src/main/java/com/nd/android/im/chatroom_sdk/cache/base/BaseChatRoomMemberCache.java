package com.nd.android.im.chatroom_sdk.cache.base;

import com.nd.android.im.chatroom_sdk.bean.user.ChatRoomMember;
import com.nd.android.im.chatroom_sdk.cache.AbstractCache;

/**
 * The members of one room, by user id; their users are kept in the manager's user cache.
 */
public class BaseChatRoomMemberCache extends AbstractCache<String, ChatRoomMember> {

    protected final String mRoomId;
    protected BaseChatRoomUserCache mUserCache;

    public BaseChatRoomMemberCache(String roomId) {
        mRoomId = roomId;
    }

    @Override
    public void addCache(ChatRoomMember member) {
        super.addCache(member);
        if (member != null && mUserCache != null) {
            mUserCache.addCache(member.getUser());
        }
    }

    public String getRoomId() {
        return mRoomId;
    }
}
