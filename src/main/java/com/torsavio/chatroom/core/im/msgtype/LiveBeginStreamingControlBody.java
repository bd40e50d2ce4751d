/*
 * Control body sent to mark the start of live streaming: the constructor turns on the inherited
 * mIsNeedFeedback flag, and serialization adds a fixed command under "cmd".
 */
package com.torsavio.chatroom.core.im.msgtype;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.sdp.imapp.fix.ImAppFix;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推流开始的消息体
 *
 */

public class LiveBeginStreamingControlBody extends ControlBody {

    /**
     * Command string written under "cmd" on every serialized instance.
     */
    public static final String CMD = "CMD_BEGIN_LIVE_STREAMING";

    public LiveBeginStreamingControlBody() {
        mIsNeedFeedback = true;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void putValue(JSONObject message) throws JSONException {
        // Parent fields go in first, so the "cmd" put afterwards replaces any value the parent
        // wrote under that key.
        super.putValue(message);
        message.put("cmd", CMD);
    }
}
