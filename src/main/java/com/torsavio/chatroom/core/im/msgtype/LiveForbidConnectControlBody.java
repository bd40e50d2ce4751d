/*
 * Control body that switches connection requests off or on. On receipt, setContent pulls bid and
 * connect_status from a nested "message" object. On send only "cmd" is added, so those two values
 * are not written back out.
 */
package com.torsavio.chatroom.core.im.msgtype;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.sdp.imapp.fix.ImAppFix;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 禁止/允许连麦消息类
 *
 */

public class LiveForbidConnectControlBody extends ControlBody {
   public static final String CMD = "LIVE_FORBID_CONNECT_MESSAGES";
    private long bid;
    private int connectStatus;

    public LiveForbidConnectControlBody() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void putValue(JSONObject message) throws JSONException {
        super.putValue(message);
        message.put("cmd", CMD);
    }

    @Override
    public void setContent(String content) {
        super.setContent(content);
        try {
            JSONObject json = new JSONObject(content);
            // The opt calls never throw for absent keys. A missing message keeps the old values,
            // while a present message with a missing key sets that field to 0; for example,
            // {"message":{"bid":5}} gives bid 5 and status 0.
            JSONObject messageJson = json.optJSONObject("message");
            if (messageJson != null) {
                bid = messageJson.optLong("bid");
                connectStatus = messageJson.optInt("connect_status");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public long getBid() {
        return bid;
    }

    public int getConnectStatus() {
        return connectStatus;
    }
}
