/*
 * Builds the server path that fetches one chat room's details, as a ChatRoomItem, through the
 * inherited SimpleDao request flow. The room id is fixed at construction, so each room needs its
 * own instance.
 */
package com.nd.android.im.chatroom_sdk.dao.chatRoom.getChatRoomDetail;

import com.nd.android.im.chatroom_sdk.bean.chatroom.ChatRoomItem;
import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao;
import com.nd.sdp.imapp.fix.ImAppFix;

public class GetChatRoomDetailDao extends SimpleDao<ChatRoomItem> {

    private String mRoomId;

    public GetChatRoomDetailDao(String roomId) {
        this.mRoomId = roomId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri(){
        // The id is appended with plain string concatenation and is not encoded, so it must
        // already be safe to put in a path; a null id gives the segment "null".
        return ServerUrl.getUrl() + "/api/chatrooms/" + mRoomId;
    }
}
