/*
 * Control body for withdrawing a connection request; it carries no fields of its own and only adds
 * its command under "cmd" after the parent's fields.
 */
package com.torsavio.chatroom.core.im.msgtype;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.sdp.imapp.fix.ImAppFix;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取消申请连麦消息消息类
 *
 */

public class LiveCancelApplyConnectControlBody extends ControlBody {
   /**
    * LiveCancelApplyBodyCreator also returns this as its control type, so changing it changes both
    * sides.
    */
   public static final String CMD = "LIVE_CANCEL_APPLY_CONNECT";

    public LiveCancelApplyConnectControlBody() {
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
