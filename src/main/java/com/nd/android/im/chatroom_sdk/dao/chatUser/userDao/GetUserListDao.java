/*
 * Builds the GET address that fetches users by id with no room in the path. The user-list DAO base
 * sends the request using this address.
 */
package com.nd.android.im.chatroom_sdk.dao.chatUser.userDao;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.chatUser.AbstractGetUserListDao;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 获取用户列表
 */

public class GetUserListDao extends AbstractGetUserListDao {

    private List<String> mIds;

    public GetUserListDao(@NonNull List<String> ids) {
        mIds = ids;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {

        // String.format gets no arguments here, so the builder starts as the base URL plus
        // "/api/users?ids=".
        StringBuilder builder = new StringBuilder(String.format(ServerUrl.getUrl() + "/api/users?ids="));

        String url;
        if (!ArrayUtils.isEmpty(mIds)) {

            for (String userId : mIds) {
                builder.append(userId).append(",");
            }
            // This cuts the last comma, so ids [x, y, z] give ".../api/users?ids=x,y,z". An empty
            // list leaves the address ending in "ids=".
            url = builder.substring(0, builder.length() - 1);
        } else {
            url = builder.toString();
        }

        return url;
    }
}
