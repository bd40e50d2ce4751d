/*
 * Applies a control message that replaces the flag of an earlier stored message. processBusiness
 * locates the message by conversation id and message time, then looks up the conversation. It
 * overwrites the flag with "updated_msg_flag" and saves the message. Then it notifies the
 * conversation and the global MessageDispatcher with both the "input_msg_flag" value and the new
 * flag. Every path returns FINISH.
 */
package com.nd.android.coresdk.message.body.impl.controlMessageBody;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.enumConst.ProcessorResult;
import com.nd.android.coresdk.common.tools.ErrorUtils;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.message.MessageDispatcher;
import com.nd.android.coresdk.message.db.MessageDbOperator;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.imapp.fix.ImAppFix;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 标识位更新命令消息
 */
public class ControlBody_UpdateFlag extends ControlBody {
    private static final long serialVersionUID = 7530437070972121646L;

    public ControlBody_UpdateFlag(){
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
            long flag = json.optLong("msg_time");
            convid = json.optString("conv_id");
            // A missing "msg_time" reads as 0 and a missing "conv_id" as "", so such a command
            // normally stops at the not-found branch with an uploaded error.
            IMMessage msg = MessageDbOperator.getMessageByTime(convid, flag);
            if (msg == null){
                ErrorUtils.uploadError("update flag", 0, "can't find message when update flag:convid=" + convid + ",flag=" + flag);
                return ProcessorResult.FINISH;
            }

            IMConversationImpl conv = (IMConversationImpl) Instance.get(ConversationManager.class).getConversation(convid);
            if (conv == null) {
                ErrorUtils.uploadError("update flag", 0, "can't find conversation when update flag:convid=" + convid + ",flag=" + flag);
                return ProcessorResult.FINISH;
            }
            // Missing keys read as 0, so a command without "updated_msg_flag" sets the flag to 0.
            // The flag is replaced outright rather than combined with the old one.
            int nFlag = json.optInt("updated_msg_flag");
            int fFlag = json.optInt("input_msg_flag");
            msg.setFlag(nFlag);
            MessageDbOperator.saveOrUpdate(msg);
            // The conversation is notified first and the dispatcher second, both after the save,
            // each getting the input flag and the new flag.
            conv.onMessageFlagUpdate(msg, fFlag, nFlag, null);

            MessageDispatcher.instance.onMessageFlagUpdate(msg,fFlag, nFlag, null);



        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ProcessorResult.FINISH;
    }


}
