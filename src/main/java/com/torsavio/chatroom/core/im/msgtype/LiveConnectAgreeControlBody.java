/*
 * Control body accepting a connection request; it carries no data of its own and serializes only
 * the parent's fields plus its command under "cmd".
 */
package com.torsavio.chatroom.core.im.msgtype;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.sdp.imapp.fix.ImAppFix;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同意连麦消息类
 *
 */

public class LiveConnectAgreeControlBody extends ControlBody {
    public static final String CMD = "LIVE_CONNECT_AGREE";

    public LiveConnectAgreeControlBody() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void putValue(JSONObject message) throws JSONException {
        super.putValue(message);
        // Written after super.putValue, so it replaces any "cmd" the parent set.
        message.put("cmd", CMD);
    }
}
