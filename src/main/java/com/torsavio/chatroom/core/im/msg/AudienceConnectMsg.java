/*
 * Control message carrying a connection result to the audience side, built on an AudienceBody
 * created with no arguments.
 */
package com.torsavio.chatroom.core.im.msg;

import com.torsavio.chatroom.core.im.controlbody.AudienceBody;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 观众端控制消息-连麦结果
 */

public class AudienceConnectMsg extends ICtrlMsg{
    private static final String CMD = "LIVE_CONNECT_RESULT";
    public AudienceConnectMsg() {
        super(new AudienceBody());
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
