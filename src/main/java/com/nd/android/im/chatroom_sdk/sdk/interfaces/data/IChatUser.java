package com.nd.android.im.chatroom_sdk.sdk.interfaces.data;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomUserGender;

/**
 * A user as the chat room shows him (real or anonymous).
 */
public interface IChatUser {

    String getId();

    String getName();

    ChatRoomUserGender getGender();

    /** The avatar's content-service dentry id. */
    String getAvatar();
}
