/*
 * Control body marking the end of live streaming; it carries no data and serializes the parent's
 * fields plus its command under "cmd".
 */
package com.torsavio.chatroom.core.im.msgtype;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.sdp.imapp.fix.ImAppFix;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结束推流消息类
 *
 */

public class LiveEndStreamingControlBody extends ControlBody {

    public static final String CMD = "CMD_END_LIVE_STREAMING";

    /**
     * Unlike the begin-streaming body, this constructor leaves mIsNeedFeedback untouched.
     */
    public LiveEndStreamingControlBody() {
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
