/*
 * Requests one page of chat rooms, filtered by category and room type, and parses it as a
 * ChatRoomListResult. Paging and filters are fixed at construction and turned into query
 * parameters.
 */
package com.nd.android.im.chatroom_sdk.dao.chatRoom.getChatRoomListDao;

import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao;
import com.nd.sdp.imapp.fix.ImAppFix;

public class GetChatRoomListDao extends SimpleDao<ChatRoomListResult> {

    private int mStart;
    private int mLimit;
    private String mCategory;
    private int mRoomType;


    public GetChatRoomListDao(int start, int limit, String category, int roomType) {
        this.mStart = start;
        this.mLimit = limit;
        this.mCategory = category;
        mRoomType = roomType;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri(){
        // The placeholders are filled in order: offset, limit, type, room_type. For example, start
        // 0, limit 20, category "x" and roomType 1 give
        // "...?$offset=0&$limit=20&type=x&room_type=1". A null category is printed as "type=null".
        String url = ServerUrl.getUrl() + "/api/chatrooms?$offset=%d&$limit=%d&type=%s&room_type=%d";
        return String.format(url, mStart, mLimit, mCategory, mRoomType);
    }
}
