/*
 * Requests an upload authorization from the files path. SimpleDao reads the TokenInfo type
 * argument to know what class to map the reply into.
 */
package com.nd.android.im.chatroom_sdk.dao.cs;

import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.authorize.TokenInfo;

public class GetUploadTokenDao extends SimpleDao<TokenInfo> {

    public GetUploadTokenDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return ServerUrl.getUrl() + "/api/files/actions/auth_upload";
    }
}
