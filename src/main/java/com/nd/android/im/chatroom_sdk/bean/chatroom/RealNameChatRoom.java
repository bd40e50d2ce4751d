/*
 * Chat room whose only behavior is passing ChatRoomType.REAL_NAME to the AbstractChatRoom
 * constructor, which fixes its room type.
 */
package com.nd.android.im.chatroom_sdk.bean.chatroom;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 实名聊天室
 */
public class RealNameChatRoom extends AbstractChatRoom {
    public RealNameChatRoom() {
        super(ChatRoomType.REAL_NAME);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
