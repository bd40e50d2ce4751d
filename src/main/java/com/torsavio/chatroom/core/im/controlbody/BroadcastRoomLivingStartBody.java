/*
 * Builds the control message sent when the host enters the live room. The caller's cmd is used as
 * given. The header carries bid as sessionid, along with the room id and sender uid. The message
 * node carries only the room id.
 */
package com.torsavio.chatroom.core.im.controlbody;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;

/**
 * 主播进入直播间发送的Body
 */

public class BroadcastRoomLivingStartBody extends RoomControlBaseBody {

    private String cmp;
    private String roomid;
    private String sessionid;
    private String from_uid;

    public BroadcastRoomLivingStartBody(String cmd, String uid, String roomId, String bid) {
        cmp = cmd;
        roomid = roomId;
        sessionid = bid;
        from_uid = uid;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getCmd() {
        return cmp;
    }

    @Override
    public HashMap<String, String> getHeadSupplementMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("liveroom_id", roomid);
        map.put("sessionid", sessionid);
        map.put("from_uid", from_uid);
        return map;
    }

    @Override
    public HashMap<String, String> getMessageMap() {
        HashMap<String, String> map = new HashMap<>();
        // The room id appears twice: in the header as liveroom_id and in the message as roomid.
        map.put("roomid", roomid);
        return map;
    }
}
