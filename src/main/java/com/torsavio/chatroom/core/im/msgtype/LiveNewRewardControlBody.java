package com.torsavio.chatroom.core.im.msgtype;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A gift was sent in an entertainment live room. The JSON content is {"cmd":"ENTERTAINMENT_REWARD", ...}; the live screens read the raw content.
 */
public class LiveNewRewardControlBody extends ControlBody {
    public static final String CMD = "ENTERTAINMENT_REWARD";

    public LiveNewRewardControlBody() {
        mControlType = CMD;
    }

    @Override
    protected void putValue(JSONObject message) throws JSONException {
        super.putValue(message);
        message.put("cmd", CMD);
    }
}
