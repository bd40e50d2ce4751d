/*
 * Control body for a connection application, keyed by the command
 * LIVE_INTERACT_APPLY_USERS_CHANGE. It adds no fields: parsing stays with the parent, and
 * serialization only appends "cmd".
 */
package com.torsavio.chatroom.core.im.msgtype;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.sdp.imapp.fix.ImAppFix;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请连麦消息类
 *
 */

public class LiveConnectControlBody extends ControlBody {
   public static final String CMD = "LIVE_INTERACT_APPLY_USERS_CHANGE";

    public LiveConnectControlBody() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Delegates straight to the parent; no fields are read from the content here.
     */
    @Override
    public void setContent(String value) {
        super.setContent(value);
    }

    @Override
    protected void putValue(JSONObject message) throws JSONException {
        super.putValue(message);
        message.put("cmd", CMD);
    }
}
