/*
 * Points the SimpleDao request methods at the current user's info path, the same path
 * GetMyDetailDao reads. The caller picks the verb, and any body, by which SimpleDao method it
 * calls.
 */
package com.nd.android.im.chatroom_sdk.dao.chatUser.myDetailDao;

import com.nd.android.im.chatroom_sdk.bean.user.ChatRoomUser;
import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * modify my info
 */

public class ModifyMyDetailDao extends SimpleDao<ChatRoomUser> {

    public ModifyMyDetailDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return ServerUrl.getUrl() + "/api/users/info";
    }
}
