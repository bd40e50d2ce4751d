/*
 * Control message that the host sends to turn down a connect request, carrying the user id, the
 * type and one of the reason codes below.
 */
package com.torsavio.chatroom.core.im.msg;

import com.torsavio.chatroom.core.im.controlbody.DisagreeConnectBody;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 播主端控制消息-拒绝连麦
 */

public class DisagreeConnectMsg extends ICtrlMsg{
    public static final int REASON_REFUSE = 1;
    public static final int REASON_TIMEOUT = 2;
    public static final int REASON_UNSUPPORT = 3;

    public DisagreeConnectMsg(String uid, int type, int reason) {
        super(new DisagreeConnectBody(uid,type,  reason));
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
