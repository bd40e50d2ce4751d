/*
 * Builds the GET address that looks up chosen members of one room by id. The user-list DAO base
 * sends the request and reads this address through getResourceUri. The ids are joined with commas
 * after the ids= query key.
 */
package com.nd.android.im.chatroom_sdk.dao.chatUser.memberDao;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.chatUser.AbstractGetUserListDao;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 获取成员
 */

public class GetMemberListByIdDao extends AbstractGetUserListDao {

    private String mRoomId;
    private List<String> mIds;

    public GetMemberListByIdDao(@NonNull String roomId, @NonNull List<String> ids) {
        mRoomId = roomId;
        mIds = ids;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    // api/users/{roomId}?ids=id1,id2,id3
    @Override
    protected String getResourceUri() {
        StringBuilder builder = new StringBuilder(String.format(ServerUrl.getUrl() + "/api/users/%s?ids=",
                                                                mRoomId));

        String url;
        if (!ArrayUtils.isEmpty(mIds)) {

            for (String userId : mIds) {
                builder.append(userId).append(",");
            }
            // This drops the comma the loop leaves at the end. For example, ids [a, b] give
            // ".../api/users/{roomId}?ids=a,b". When ArrayUtils reports the list empty, the
            // address ends at "ids=".
            url = builder.substring(0, builder.length() - 1);
        } else {
            url = builder.toString();
        }

        return url;
    }
}
