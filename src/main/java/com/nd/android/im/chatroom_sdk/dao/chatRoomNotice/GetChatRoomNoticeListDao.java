/*
 * Requests one page of a room's notices and parses it as a GetNoticeListResult.
 */
package com.nd.android.im.chatroom_sdk.dao.chatRoomNotice;

import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao;
import com.nd.sdp.imapp.fix.ImAppFix;

public class GetChatRoomNoticeListDao extends SimpleDao<GetNoticeListResult> {

    private String mRoomId;
    private int mLimit;
    private int mStart;

    /**
     * The constructor takes start before limit, and the query also puts $offset before $limit.
     */
    public GetChatRoomNoticeListDao(final String roomId, final int start, final int limit) {
        super();
        this.mRoomId = roomId;
        mLimit = limit;
        mStart = start;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri(){
        // For example, room "r", start 10 and limit 5 give
        // ".../groups/r/notices?$offset=10&$limit=5".
        return String.format(ServerUrl.getUrl() + "/groups/%s/notices?$offset=%d&$limit=%d",
                mRoomId, mStart, mLimit);
    }
}
