package com.torsavio.chatroom.core.im.msgtype;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A VIP barrage (highlighted danmaku) was sent. The JSON content is {"cmd":"LIVE_VIP_BARRAGE", ...}; the live screens read the raw content.
 */
public class LiveVipBarrageControlBody extends ControlBody {
    public static final String CMD = "LIVE_VIP_BARRAGE";

    public LiveVipBarrageControlBody() {
        mControlType = CMD;
    }

    @Override
    protected void putValue(JSONObject message) throws JSONException {
        super.putValue(message);
        message.put("cmd", CMD);
    }
}
