/*
 * Builds the path for changing one chat room's information; the reply is parsed as a ChatRoomItem.
 * It is the same path as the detail lookup.
 */
package com.nd.android.im.chatroom_sdk.dao.chatRoom.modifyDao;

import com.nd.android.im.chatroom_sdk.bean.chatroom.ChatRoomItem;
import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ModifyChatRoomInfoDao extends SimpleDao<ChatRoomItem> {

    private String mRoomId;

    public ModifyChatRoomInfoDao(final String roomId) {
        this.mRoomId = roomId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        // The id is concatenated without encoding; a null id gives "null" in the path.
        return ServerUrl.getUrl() + "/api/chatrooms/" + mRoomId;
    }

}
