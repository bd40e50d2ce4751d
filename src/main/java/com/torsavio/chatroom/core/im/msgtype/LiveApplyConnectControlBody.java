/*
 * Control body for the LIVE_APPLY_CONNECT command. When serialized, it writes the base fields
 * first and then sets cmd, so its own value replaces any cmd the base class wrote.
 */
package com.torsavio.chatroom.core.im.msgtype;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.sdp.imapp.fix.ImAppFix;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveApplyConnectControlBody extends ControlBody {
    public final static String CMD = "LIVE_APPLY_CONNECT";

    public LiveApplyConnectControlBody() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void putValue(JSONObject jsonobject) throws JSONException {
        super.putValue(jsonobject);
        jsonobject.put("cmd", CMD);

    }
}
