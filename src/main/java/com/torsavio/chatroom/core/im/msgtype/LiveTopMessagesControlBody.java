package com.torsavio.chatroom.core.im.msgtype;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The pinned messages of the room changed. The JSON content is {"cmd":"LIVE_TOP_MESSAGES", ...}; the live screens read the raw content.
 */
public class LiveTopMessagesControlBody extends ControlBody {
    public static final String CMD = "LIVE_TOP_MESSAGES";

    public LiveTopMessagesControlBody() {
        mControlType = CMD;
    }

    @Override
    protected void putValue(JSONObject message) throws JSONException {
        super.putValue(message);
        message.put("cmd", CMD);
    }
}
