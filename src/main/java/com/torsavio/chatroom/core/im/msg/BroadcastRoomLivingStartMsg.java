/*
 * Control message announcing that a live stream has begun, carrying the sender uid, room id and
 * bid under one command.
 */
package com.torsavio.chatroom.core.im.msg;

import com.torsavio.chatroom.core.im.controlbody.BroadcastRoomLivingStartBody;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 直播开始
 */

public class BroadcastRoomLivingStartMsg extends ICtrlMsg{
    /**
     * Equals the literal that LiveBeginStreamingBodyCreator returns as its control type.
     */
    public static final String CMD = "CMD_BEGIN_LIVE_STREAMING";
    public BroadcastRoomLivingStartMsg(String uid, String roomId, String bid) {
        super(new BroadcastRoomLivingStartBody(CMD, uid, roomId, bid));
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
