/*
 * Builds the path for deleting one notice from a room. No result body is expected, so the type
 * parameter is Void.
 */
package com.nd.android.im.chatroom_sdk.dao.chatRoomNotice;

import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao;
import com.nd.sdp.imapp.fix.ImAppFix;

public class DeleteRoomNoticeDao extends SimpleDao<Void> {

    private String mNoticeId;
    private String mRoomId;

    /**
     * The parameters come in the order room, then notice, which matches the order of the
     * placeholders in the path.
     */
    public DeleteRoomNoticeDao(final String roomId, final String noticeId) {
        super();
        this.mNoticeId = noticeId;
        this.mRoomId = roomId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri(){
        // This is the same path as ModifyChatRoomNoticeDao, so whether the call deletes or changes
        // depends on the request made through SimpleDao.
        return String.format(ServerUrl.getUrl() + "/groups/%s/notices/%s", mRoomId, mNoticeId);
    }
}
