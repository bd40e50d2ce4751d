package com.torsavio.chatroom.core.im.msgtype;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A reward (gift or coins) was sent to the anchor. The JSON content is {"cmd":"REWARD", ...}; the live screens read the raw content.
 */
public class LiveRewardControlBody extends ControlBody {
    public static final String CMD = "REWARD";

    public LiveRewardControlBody() {
        mControlType = CMD;
    }

    @Override
    protected void putValue(JSONObject message) throws JSONException {
        super.putValue(message);
        message.put("cmd", CMD);
    }
}
