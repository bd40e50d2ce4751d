/*
 * Reads the chat hall notice from /api/notices. SimpleDao maps the reply to ChatHallNotice, the
 * class it finds from the type argument.
 */
package com.nd.android.im.chatroom_sdk.dao.info.getHallNoticeDao;

import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao;
import com.nd.android.im.chatroom_sdk.sdk.bean.ChatHallNotice;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 获取大厅公告
 */

public class GetNoticeDao extends SimpleDao<ChatHallNotice> {

    public GetNoticeDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return ServerUrl.getUrl() + "/api/notices";
    }
}
