/*
 * Control message for agreeing to a connect request, which wraps the target user id and type in an
 * AgreeConnectBody for the base class.
 */
package com.torsavio.chatroom.core.im.msg;

import com.torsavio.chatroom.core.im.controlbody.AgreeConnectBody;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 控制消息-同意连麦
 */

public class AgreeConnectMsg extends ICtrlMsg {
    public AgreeConnectMsg(String uid, int type) {
        super(new AgreeConnectBody(uid, type));
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
