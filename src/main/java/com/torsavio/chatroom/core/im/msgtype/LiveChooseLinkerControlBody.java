/*
 * Control body naming the user picked for a connection and how they were picked. Sending writes
 * {"cmd", "message": {"user", "type"}}. Receiving goes through setContent, which reads the same
 * nested fields, and the two getters expose them.
 */
package com.torsavio.chatroom.core.im.msgtype;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * select user link message class.
 */

public class LiveChooseLinkerControlBody extends ControlBody {
   public static final String CMD = "LIVE_CHOOSE_LINKER";

    /**
     * Defaults to the current account's id; a parsed payload replaces it.
     */
    private String userId;
    /**
     * No setter exists, so outside setContent this stays 0.
     */
    private int type;

    public LiveChooseLinkerControlBody() {
        userId = String.valueOf(UCManager.getInstance().getCurrentUser().getUserId());
        mIsNeedFeedback = true;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getConnectUser() {
        return userId;
    }

    /**
     * Only 1 returns true; 0, the default, and every other value return false.
     */
    public boolean isRandom() {
        return type == 1;
    }

    @Override
    protected void putValue(JSONObject message) throws JSONException {
        super.putValue(message);
        message.put("cmd", CMD);
        JSONObject data = new JSONObject();
        data.put("user", userId);  // contact person
        data.put("type", type); // Type 0: select member; 1: random selection
        message.put("message", data);
    }


    @Override
    public void setContent(String content) {
        super.setContent(content);
        // Unparseable content or a missing message, user or type key is printed and swallowed.
        // Because user is read before type, a payload lacking only type updates userId but keeps
        // the old type.
        try {
            JSONObject obj = new JSONObject(content);
            JSONObject messageObj = obj.getJSONObject("message");
            userId = messageObj.getString("user");
            type = messageObj.getInt("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
