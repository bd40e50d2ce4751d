/*
 * Wraps a ChatRoomUser with a role in the room and exposes the user's id, name, gender and avatar
 * through the member interface. It also serves as a cache entry keyed by the user's id. Each
 * user-derived getter returns null when the member was built with a null user. Identity depends
 * only on the wrapped user, so two members for the same user with different roles are equal.
 */
package com.nd.android.im.chatroom_sdk.bean.user;

import com.nd.android.im.chatroom_sdk.interfaces.ICacheData;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomMemberRole;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomUserGender;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoomMember;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ChatRoomMember implements IChatRoomMember, ICacheData<String>{
    private final ChatRoomUser mUser;
    private ChatRoomMemberRole mRole;

    public ChatRoomMember(ChatRoomUser user, ChatRoomMemberRole role) {
        mUser = user;
        mRole = role;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public ChatRoomUser getUser() {
        return mUser;
    }

    @Override
    public ChatRoomMemberRole getRole() {
        // A null role reads as MEMBER, so this getter never returns null.
        return mRole == null ? ChatRoomMemberRole.MEMBER : mRole;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ChatRoomMember))
            return false;

        ChatRoomMember that = (ChatRoomMember) o;

        // The role is left out of the comparison, so changing it with setRole keeps equality and
        // hashCode stable for cache and set lookups.
        if (mUser != null ? !mUser.equals(that.mUser) : that.mUser != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        return mUser != null ? mUser.hashCode() : 0;
    }

    @Override
    public String getKey() {
        return mUser == null ? null : mUser.getId();
    }

    @Override
    public String getName() {
        return mUser == null ? null : mUser.getName();
    }

    @Override
    public ChatRoomUserGender getGender() {
        return mUser == null ? null : mUser.getGender();
    }

    @Override
    public String getId() {
        return mUser == null ? null : mUser.getId();
    }

    public void setRole(ChatRoomMemberRole role) {
        mRole = role;
    }

    @Override
    public String getAvatar() {
        return mUser == null ? null : mUser.getAvatar();
    }

}
