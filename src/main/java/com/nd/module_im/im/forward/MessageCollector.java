package com.nd.module_im.im.forward;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.appFactoryComponent.IMComponent;
import com.nd.module_im.common.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Saves a chat message to the collection component (its save event, with the message as JSON:
 * the long-press "collect" and the multi-message collect page).
 */
public enum MessageCollector {
    INSTANCE;

    /**
     * Hands the message to the collection component; showToast: tell the user when the message
     * cannot be handed on.
     */
    public void saveToCollection(Context context, ISDPMessage message, boolean showToast) {
        JSONObject messageObj = new JSONObject();
        try {
            messageObj.put("msg_id", message.getMsgId());
            messageObj.put("local_msg_id", message.getLocalMsgID());
            messageObj.put("conv_id", message.getConversationId());
            messageObj.put("sender", message.getSender());
            messageObj.put("time", message.getTime());
            messageObj.put("content_type", message.getContentType());
            messageObj.put("content", message.getRawMessage());
        } catch (JSONException e) {
            if (showToast) {
                ToastUtils.display(context, R.string.im_chat_msg_collect_failed);
            }
            return;
        }
        IMComponent.saveMessageToCollection2(context, messageObj);
    }
}
