/*
 * Control message that an audience member sends to apply to connect, built on a body tagged with
 * the LIVE_APPLY_CONNECT command.
 */
package com.torsavio.chatroom.core.im.msg;

import com.torsavio.chatroom.core.im.controlbody.DefaultControlBasebody;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 观众端控制消息-申请连麦
 */

public class ApplyConnectMsg extends ICtrlMsg{
    public static final String CMD = "LIVE_APPLY_CONNECT";
    public ApplyConnectMsg() {
        super(new DefaultControlBasebody(CMD));
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Adds the user id and type to the body, while the no-argument form carries only the command.
     */
    public ApplyConnectMsg(String uid, int type) {
        super(new DefaultControlBasebody(CMD, uid, type));
    }
}
