package com.nd.android.im.chatroom_sdk.bean.chatroom;

import com.nd.android.im.chatroom_sdk.interfaces.ICacheData;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomMemberRole;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;

/**
 * A chat room of the SDK's caches, filled from a room item of the server; kept under its room id.
 */
public abstract class AbstractChatRoom implements IChatRoom, ICacheData<String> {

    private final ChatRoomType mType;
    private String mRoomId;
    private String mGid;
    private String mConversationId;
    private String mName;
    private ChatRoomMemberRole mRole = ChatRoomMemberRole.MEMBER;

    protected AbstractChatRoom(ChatRoomType type) {
        mType = type;
    }

    /** Takes the room's ids and name and the current user's role from a room item. */
    public void fill(ChatRoomItem item) {
        ChatRoomDetail detail = item.getDetail();
        if (detail != null) {
            mRoomId = detail.getId();
            mGid = detail.getGid();
            mConversationId = detail.getConvId();
            mName = detail.getName();
        }
        mRole = ChatRoomMemberRole.getRole(item.getRole());
    }

    @Override
    public String getRoomId() {
        return mRoomId;
    }

    @Override
    public ChatRoomType getType() {
        return mType;
    }

    @Override
    public String getConversationId() {
        return mConversationId;
    }

    @Override
    public ChatRoomMemberRole getRole() {
        return mRole;
    }

    /** The IM group id of the room. */
    public String getGid() {
        return mGid;
    }

    public String getName() {
        return mName;
    }

    @Override
    public String getKey() {
        return mRoomId;
    }
}
