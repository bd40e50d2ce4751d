/*
 * Control body reporting the outcome of a connection request. Sending writes type, result, sender
 * and reason inside a "message" object next to "cmd". Receiving fills the same four fields through
 * setContent, and the getters turn them into a type, a target id and an accepted flag.
 */
package com.torsavio.chatroom.core.im.msgtype;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * connect result message class.
 */

public class LiveConnectResultControlBody extends ControlBody {
   public static final String CMD = "LIVE_CONNECT_RESULT";

    /**
     * Stays 0 unless setContent reads a value; no setter exists.
     */
    private int type = 0;
    private String result;
    private String sender;
    private String reason;

    public LiveConnectResultControlBody() {
        // Sender defaults to the logged-in user's id as text.
        sender = String.valueOf(UCManager.getInstance().getCurrentUserId());
        mIsNeedFeedback = true;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void putValue(JSONObject message) throws JSONException {
        super.putValue(message);
        message.put("cmd", CMD);
        JSONObject data = new JSONObject();
        data.put("type", type);
        // org.json drops a key that is put with a null value, so an unset result or reason is left
        // out of the payload.
        data.put("result", result);
        data.put("sender", sender);
        data.put("reason", reason);
        message.put("message", data);
    }


    @Override
    public void setContent(String content) {
        super.setContent(content);
        try {
            // Reads happen at the top level of content, in the order type, result, sender, reason.
            // A missing or wrongly typed key stops the reads there, so earlier fields are updated
            // and later ones keep their old values.
            JSONObject messageObj = new JSONObject(content);
            type = messageObj.getInt("type");
            result = messageObj.getString("result");
            sender = messageObj.getString("sender");
            reason = messageObj.getString("reason");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getType() {
        return type;
    }

    public String getTargetId() {
        return sender;
    }

    /**
     * Only the exact string "accept" counts; null, "Accept" and any other value give false.
     */
    public boolean getAccepted() {
        return "accept".equals(result);
    }
}
