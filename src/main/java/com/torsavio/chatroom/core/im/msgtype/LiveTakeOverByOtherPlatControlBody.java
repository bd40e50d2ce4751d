package com.torsavio.chatroom.core.im.msgtype;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The anchor's stream was taken over by another platform. The JSON content is {"cmd":"LIVE_TAKEOVER_BY_OTHER_PLAT", ...}; the live screens read the raw content.
 */
public class LiveTakeOverByOtherPlatControlBody extends ControlBody {
    public static final String CMD = "LIVE_TAKEOVER_BY_OTHER_PLAT";

    public LiveTakeOverByOtherPlatControlBody() {
        mControlType = CMD;
    }

    @Override
    protected void putValue(JSONObject message) throws JSONException {
        super.putValue(message);
        message.put("cmd", CMD);
    }
}
