/*
 * Builds the control message that accepts a connection request. The header, message and cmd layout
 * come from DefaultControlBasebody, with the cmd fixed to LIVE_CONNECT_AGREE.
 */
package com.torsavio.chatroom.core.im.controlbody;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 描述：发送同意连线消息的body
 */
public class AgreeConnectBody extends DefaultControlBasebody {

    private static final String CMD = "LIVE_CONNECT_AGREE";

    public AgreeConnectBody(String uid, int type) {
        super(CMD, uid, type);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getCmd() {
        return CMD;
    }

}
