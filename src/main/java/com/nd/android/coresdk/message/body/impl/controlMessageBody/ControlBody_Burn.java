/*
 * Handles a burn-after-reading control message by deleting the local message it points to. The
 * target is found by conversation id and the "msg_time" value in the control message's JSON
 * content.
 */
package com.nd.android.coresdk.message.body.impl.controlMessageBody;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.enumConst.ProcessorResult;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.db.MessageDbOperator;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.imapp.fix.ImAppFix;

import org.json.JSONException;
import org.json.JSONObject;

public class ControlBody_Burn extends ControlBody {

    private static final long serialVersionUID = -3480864596514460369L;

    public ControlBody_Burn() {
        super();
        this.mControlType = BURN;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Always returns FINISH, even when nothing is deleted. A malformed content only prints the
     * JSONException.
     */
    @Override
    public ProcessorResult processBusiness(@NonNull final IMMessage message) {
        try {
            JSONObject jsonObject = new JSONObject(mContent);
            // optLong gives 0 when "msg_time" is missing or not numeric, so the lookup then
            // searches for time 0.
            long sendTime = jsonObject.optLong("msg_time");
            IMMessage imMessage = MessageDbOperator.getMessageByTime(message.getConversationId(), sendTime);
            if (imMessage == null) {
                return ProcessorResult.FINISH;
            }
            // A message with recall flag 2 or 5 is left alone and not deleted.
            if (imMessage.getRecallFlag() == 2 || imMessage.getRecallFlag() == 5) {
                //已经撤回了就不管了
                return ProcessorResult.FINISH;
            }
            ConversationManager conversationManager = Instance.get(ConversationManager.class);
            IIMConversation conversation = conversationManager.getConversation(message.getConversationId());
            // If the conversation is not found, nothing is deleted and the message stays in the
            // database.
            if (conversation != null) {
                conversation.deleteMessage(imMessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ProcessorResult.FINISH;
    }
}
