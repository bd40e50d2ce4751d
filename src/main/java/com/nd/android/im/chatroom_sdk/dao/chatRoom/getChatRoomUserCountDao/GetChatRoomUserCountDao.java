/*
 * Requests the number of users in one room and parses the reply into a ChatRoomUserCount.
 */
package com.nd.android.im.chatroom_sdk.dao.chatRoom.getChatRoomUserCountDao;

import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao;
import com.nd.sdp.imapp.fix.ImAppFix;

public class GetChatRoomUserCountDao extends SimpleDao<ChatRoomUserCount> {

    private String mRoomId;

    public GetChatRoomUserCountDao(final String roomId) {
        super();
        this.mRoomId = roomId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri(){
        // The room id goes in raw through %s, so a null id gives ".../chatrooms/null/num".
        return String.format(ServerUrl.getUrl() + "/api/chatrooms/%s/num", mRoomId);
    }
}
