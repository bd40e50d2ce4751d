/*
 * Builds the paged GET address for one room's member list, which the user-list DAO base reads
 * through getResourceUri.
 */
package com.nd.android.im.chatroom_sdk.dao.chatUser.memberDao;

import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.chatUser.AbstractGetUserListDao;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 获取成员列表
 */

public class GetMemberListDao extends AbstractGetUserListDao {

    private String mRoomId;
    private int mStart;
    private int mLimit;

    public GetMemberListDao(String roomId, int start, int limit) {
        mRoomId = roomId;
        mStart = start;
        mLimit = limit;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取成员列表 GET /api/users/{roomId}/members
     * 请求参数
     * $offset	查询的偏移量
     * $limit	查询结果集的条数
     */
    @Override
    protected String getResourceUri() {

        // mStart fills $offset and mLimit fills $limit. For example, room r with start 20 and
        // limit 10 gives ".../api/users/r/members?$offset=20&$limit=10".
        String url = String.format(ServerUrl.getUrl() + "/api/users/%s/members?$offset=%d&$limit=%d", mRoomId, mStart, mLimit);
        return url;
    }
}
