package com.torsavio.chatroom.core.im.msgtype;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user entered the room. The JSON content is {"cmd":"LIVE_USER_ENTER", ...}; the live screens read the raw content.
 */
public class LiveUserEnterControlBody extends ControlBody {
    public static final String CMD = "LIVE_USER_ENTER";

    public LiveUserEnterControlBody() {
        mControlType = CMD;
    }

    @Override
    protected void putValue(JSONObject message) throws JSONException {
        super.putValue(message);
        message.put("cmd", CMD);
    }
}
