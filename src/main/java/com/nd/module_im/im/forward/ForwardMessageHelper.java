package com.nd.module_im.im.forward;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Hands chat messages to other components (long-press and multi-select menu items of providers):
 * a message's type key, and the message as JSON.
 */
public final class ForwardMessageHelper {

    private static final String TAG = "ForwardMessageHelper";
    private static final ForwardMessageHelper INSTANCE = new ForwardMessageHelper();

    private ForwardMessageHelper() {
    }

    public static ForwardMessageHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The key that providers list the message types of their items by: the message's content
     * type (text/plain, ...); empty for none.
     */
    public String getMessageTypeKey(ISDPMessage message) {
        if (message == null || TextUtils.isEmpty(message.getContentType())) {
            return "";
        }
        return message.getContentType();
    }

    /**
     * The message as JSON (ids, sender, time, conversation, type and its sent content); null when
     * it can't be written.
     */
    public JSONObject toMessageJson(ISDPMessage message) {
        if (message == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("msgId", message.getMsgId());
            json.put("localMsgId", message.getLocalMsgID());
            json.put("conversationId", message.getConversationId());
            json.put("sender", message.getSender());
            json.put("time", message.getTime());
            json.put("contentType", message.getContentType());
            json.put("content", message.getRawMessage());
            return json;
        } catch (JSONException e) {
            Log.w(TAG, "can't write message " + message.getLocalMsgID(), e);
            return null;
        }
    }

    public JSONObject toJson(ISDPMessage message) {
        return toMessageJson(message);
    }

    public JSONObject toJsonObject(ISDPMessage message) {
        return toMessageJson(message);
    }
}
