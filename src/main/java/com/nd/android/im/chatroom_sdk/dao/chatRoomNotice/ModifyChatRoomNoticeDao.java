/*
 * Builds the path for changing one notice in a room; the reply is parsed as a ChatRoomNotice. It
 * shares the notice path with DeleteRoomNoticeDao.
 */
package com.nd.android.im.chatroom_sdk.dao.chatRoomNotice;

import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao;
import com.nd.android.im.chatroom_sdk.sdk.bean.ChatRoomNotice;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ModifyChatRoomNoticeDao extends SimpleDao<ChatRoomNotice> {

    private String mNoticeId;
    private String mRoomId;


    public ModifyChatRoomNoticeDao(final String roomId, final String noticeId) {
        super();
        this.mNoticeId = noticeId;
        this.mRoomId = roomId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri(){
        // Room id and notice id fill the placeholders in that order. Null values become the text
        // "null" in the path.
        return String.format(ServerUrl.getUrl() + "/groups/%s/notices/%s", mRoomId, mNoticeId);
    }
}
