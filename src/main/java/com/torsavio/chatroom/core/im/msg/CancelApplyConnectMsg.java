/*
 * Control message withdrawing an earlier connect application. The no-argument form uses a plain
 * AudienceBody, while the uid/type form builds a body tagged with LIVE_CANCEL_APPLY_CONNECT.
 */
package com.torsavio.chatroom.core.im.msg;

import com.torsavio.chatroom.core.im.controlbody.AudienceBody;
import com.torsavio.chatroom.core.im.controlbody.DefaultControlBasebody;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 观众端控制消息-取消申请连麦
 */

public class CancelApplyConnectMsg extends ICtrlMsg{
    public static final String CMD = "LIVE_CANCEL_APPLY_CONNECT";
    public CancelApplyConnectMsg() {
        super(new AudienceBody());
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public CancelApplyConnectMsg(String uid, int type) {
        super(new DefaultControlBasebody(CMD, uid ,type));
    }
}
