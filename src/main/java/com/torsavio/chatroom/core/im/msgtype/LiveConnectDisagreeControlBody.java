/*
 * Control body rejecting a connection request; it has no fields of its own and writes only the
 * parent's content followed by its command under "cmd".
 */
package com.torsavio.chatroom.core.im.msgtype;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.sdp.imapp.fix.ImAppFix;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拒绝连麦消息类
 *
 */

public class LiveConnectDisagreeControlBody extends ControlBody {
   /**
    * LiveConnectDisagreeBodyCreator also returns this as its control type.
    */
   public static final String CMD = "LIVE_CONNECT_DISAGREE";

    public LiveConnectDisagreeControlBody() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void putValue(JSONObject message) throws JSONException {
        super.putValue(message);
        message.put("cmd", CMD);
    }
}
