package com.torsavio.chatroom.core.im.msgtype;

import android.text.TextUtils;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The anchor's network quality, sent by the pushing side to the room:
 * {"cmd":"LIVE_ANCHOR_NETWORK_STATUS","message":{"status":"bad"}}. setParam(String) takes the
 * whole notify JSON built by the push screen (LiveNetworkNotifyMsg); its fields are sent as they
 * are, with "cmd" forced.
 */
public class LiveNetworkStatusBody extends ControlBody {
    public static final String CMD = "LIVE_ANCHOR_NETWORK_STATUS";

    private String mParam;

    public LiveNetworkStatusBody() {
        mControlType = CMD;
    }

    public void setParam(String param) {
        mParam = param;
    }

    public String getParam() {
        return mParam;
    }

    @Override
    protected void putValue(JSONObject message) throws JSONException {
        super.putValue(message);
        if (!TextUtils.isEmpty(mParam)) {
            try {
                JSONObject param = new JSONObject(mParam);
                java.util.Iterator<String> keys = param.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    message.put(key, param.get(key));
                }
            } catch (JSONException e) {
                // Not JSON: sent as the status text.
                JSONObject body = new JSONObject();
                body.put("status", mParam);
                message.put("message", body);
            }
        }
        message.put("cmd", CMD);
    }
}
