/*
 * Control body announcing that a connection has ended; it has no payload beyond the parent's
 * fields and the command added under "cmd".
 */
package com.torsavio.chatroom.core.im.msgtype;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.sdp.imapp.fix.ImAppFix;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 连麦完成消息类
 *
 */

public class LiveConnectEndControlBody extends ControlBody {
    public static final String CMD = "LIVE_CONNECT_END";

    public LiveConnectEndControlBody() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void putValue(JSONObject message) throws JSONException {
        super.putValue(message);
        // Put after the parent's fields, so this value wins over any earlier "cmd".
        message.put("cmd", CMD);
    }
}
