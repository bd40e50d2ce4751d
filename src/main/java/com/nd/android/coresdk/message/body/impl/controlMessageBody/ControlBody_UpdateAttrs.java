/*
 * Applies a control message that merges new attribute values into an earlier stored message.
 * processBusiness parses mContent and finds the target message by conversation id and message
 * time. It then finds the conversation and merges "updated_attrs" over the message's existing
 * attrs. Finally it saves the message and tells the conversation about the new attrs. Every path
 * returns FINISH, including a failed lookup or a JSON error.
 */
package com.nd.android.coresdk.message.body.impl.controlMessageBody;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.enumConst.ProcessorResult;
import com.nd.android.coresdk.common.tools.ErrorUtils;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.message.db.MessageDbOperator;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 属性更新命令消息
 */
public class ControlBody_UpdateAttrs extends ControlBody {
    private static final long serialVersionUID = 7530437070972121646L;

    public ControlBody_UpdateAttrs(){
        this.mControlType = "RECALL_MESSAGE";
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public ProcessorResult processBusiness(@NonNull IMMessage message) {
        try {
            JSONObject json = new JSONObject(mContent);
            String convid = null;
            // The message is located by its time within the conversation. A missing "msg_time"
            // gives 0 and a missing "conv_id" gives "", so a malformed command usually ends in the
            // not-found branch.
            long attr = json.optLong("msg_time");
            convid = json.optString("conv_id");
            IMMessage msg = MessageDbOperator.getMessageByTime(convid, attr);
            if (msg == null){
                ErrorUtils.uploadError("update attr", 0, "can't find message when update attr:convid=" + convid + ",attr=" + attr);
                return ProcessorResult.FINISH;
            }

            // The conversation is looked up only after the message is found, so a missing
            // conversation leaves the stored message unchanged.
            IMConversationImpl conv = (IMConversationImpl) Instance.get(ConversationManager.class).getConversation(convid);
            if (conv == null) {
                ErrorUtils.uploadError("update attr", 0, "can't find conversation when attr :convid=" + convid + ",attr=" + attr);
                return ProcessorResult.FINISH;
            }
            // If "updated_attrs" is absent, optString gives "", and parsing it below throws
            // JSONException. The catch then returns FINISH with nothing saved.
            String updattrS = json.optString("updated_attrs");
            String oldattrs = msg.getAttrs();

            JSONObject update = new JSONObject(updattrS);
            JSONObject old = (oldattrs == null || oldattrs.isEmpty()) ? new JSONObject() : new JSONObject(oldattrs);

            // Update keys overwrite matching old keys and other old keys are kept, e.g. old
            // {"a":"1","b":"2"} plus update {"b":"3","c":"4"} gives {"a":"1","b":"3","c":"4"}.
            // getString coerces each value, so numbers are stored as their string form.
            Iterator<String> iter = update.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                String val = update.getString(key);
                old.put(key, val);
            }
            msg.setAttrs(old.toString());
            // The merged attrs are persisted before the conversation is notified, so listeners
            // reading from the database see the new value.
            MessageDbOperator.saveOrUpdate(msg);
            Logger.d("Attr", "new attrs = " + msg.getAttrs() + "message id" + msg.getMsgId());
            conv.onMessageAttrsUpdate(msg,old.toString(), null);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ProcessorResult.FINISH;
    }


}
