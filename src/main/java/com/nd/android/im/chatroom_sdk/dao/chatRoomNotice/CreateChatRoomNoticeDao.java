/*
 * Builds the path for creating a notice in a room; the reply is parsed as a ChatRoomNotice.
 */
package com.nd.android.im.chatroom_sdk.dao.chatRoomNotice;

import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao;
import com.nd.android.im.chatroom_sdk.sdk.bean.ChatRoomNotice;
import com.nd.sdp.imapp.fix.ImAppFix;

public class CreateChatRoomNoticeDao extends SimpleDao<ChatRoomNotice> {

    private String mRoomId;

    public CreateChatRoomNoticeDao(String roomId) {
        this.mRoomId = roomId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri(){
        // The room id fills the groups path segment, so notices are addressed by the room's group
        // id.
        return String.format(ServerUrl.getUrl() + "/groups/%s/notices", mRoomId);
    }
}
