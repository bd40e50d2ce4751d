/*
 * Fetches one chat room record from the chat room host for the group id given at construction.
 * getResourceUri builds the address from that id, doNet ignores its MarsNetEntity argument and
 * returns what the inherited get() parses as a ChatRoomEntity, and constructHeadList supplies the
 * optional sdp-biz-type header. Every call on an instance targets the same room.
 */
package com.nd.sdp.live.core.list.dao;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.list.bean.ChatRoomEntity;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDaoByChatRoom;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class GetChatRoomsDao extends MarsBaseDaoByChatRoom<ChatRoomEntity, MarsNetEntity> {
    /**
     * Set only by the constructor and read each time getResourceUri builds the address.
     */
    private String gid;

    public GetChatRoomsDao(String gid) {
        this.gid = gid;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        // The id fills the %s as is, with no URL encoding. For example, gid "123" gives <chat room
        // host>/api/chatrooms/123, and a null gid puts the text "null" in the path.
        return String.format(SmartLiveEnvironment.getChatroomUrlHost() + "/api/chatrooms/%s", gid);
    }

    @Override
    protected ChatRoomEntity doNet(MarsNetEntity marsNetEntity) throws DaoException {
        return get();
    }

    @Override
    public List<Header> constructHeadList() {
        // Stays null, not an empty list, when SDP_BIZ_TYPE_VALUE is null or empty, because
        // TextUtils.isEmpty is true for both.
        List<Header> headers = null;
        if(!TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)){
            headers= new ArrayList<>();
            headers.add(new BasicHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE));
        }
        return headers;
    }
}
