/*
 * Builds the control message that refuses a connection request. Its message holds the default user
 * id and type plus an integer reason, under the fixed cmd LIVE_CONNECT_DISAGREE.
 */
package com.torsavio.chatroom.core.im.controlbody;

import com.nd.sdp.imapp.fix.ImAppFix;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：发送拒绝连线消息的body
 */
public class DisagreeConnectBody extends DefaultControlBasebody {

    private static final String CMD ="LIVE_CONNECT_DISAGREE";

    private int reason;

    public DisagreeConnectBody(String uid, int type,int reason) {
        super(CMD, uid, type);
        this.reason = reason;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected JSONObject getMessage() {
        // Extends the parent's message object instead of building a new one, so user_id and type
        // stay alongside reason.
        JSONObject message = super.getMessage();
        try {
            message.put("reason",reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    @Override
    protected String getCmd() {
        return CMD;
    }


}
