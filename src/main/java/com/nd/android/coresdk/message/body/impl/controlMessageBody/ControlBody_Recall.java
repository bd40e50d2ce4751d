/*
 * Handles a recall control message. It finds the local message named by "msg_time" in the same
 * conversation, marks it recalled with flag 5, and can record who recalled it. It then tells the
 * conversation, queues a save of the changed message, removes the message from the search index
 * and notifies dispatcher listeners. Any failed lookup or parse ends processing early, and the
 * method always returns FINISH.
 */
package com.nd.android.coresdk.message.body.impl.controlMessageBody;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.enumConst.ProcessorResult;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.dbAction.impl.SaveMessageAction;
import com.nd.android.coresdk.message.MessageDispatcher;
import com.nd.android.coresdk.message.consumer.MessageProcessorFactory;
import com.nd.android.coresdk.message.db.MessageDbOperator;
import com.nd.android.coresdk.message.db.MessageSearchDb;
import com.nd.android.coresdk.message.ext.MessageExtDelayed;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.imapp.fix.ImAppFix;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 撤回消息
 */

public class ControlBody_Recall extends ControlBody {

    private static final long serialVersionUID = 7530437070972121646L;

    public ControlBody_Recall() {
        super();
        this.mControlType = RECALL_MESSAGE;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public ProcessorResult processBusiness(@NonNull IMMessage message) {
        try {
            //查找本地数据库中msg_time对应的消息
            JSONObject jsonObject = new JSONObject(mContent);
            // A missing or non-numeric "msg_time" becomes 0, which normally matches no stored
            // message.
            long sendTime = jsonObject.optLong("msg_time");
            String conversationId = message.getConversationId();
            IMMessage imMessage = MessageDbOperator.getMessageByTime(conversationId, sendTime);
            if (imMessage == null) {
                //本地不存在，丢弃
                return ProcessorResult.FINISH;
            }

            // Stops when the flag is already 2 or 5, so recalling the same message twice does not
            // repeat the later steps.
            if (imMessage.getRecallFlag() == 2 || imMessage.getRecallFlag() == 5) {
                return ProcessorResult.FINISH;
            }

            // The conversation is cast to IMConversationImpl because onMessageRecalled is called
            // on it below.
            IMConversationImpl conversation = (IMConversationImpl) Instance.get(ConversationManager.class).getConversation(conversationId);
            if (conversation == null) {
                return ProcessorResult.FINISH;
            }
            // The flag is set on the message object before the conversation, the save action and
            // the listeners see it. All of them therefore get the recalled state.
            imMessage.setRecallFlag(5);

            String recaller_uid = jsonObject.optString("recaller_uid");
            // The recaller id is added as an extension only when present, so a recall with no
            // "recaller_uid" leaves the message's extensions unchanged.
            if (!TextUtils.isEmpty(recaller_uid)) {
                imMessage.addExt(new MessageExtDelayed("recaller_uid", recaller_uid));
            }

            conversation.onMessageRecalled(imMessage);

            //保存修改后的消息
            MessageProcessorFactory.getInstance().addAction(message,new SaveMessageAction(imMessage));
            // Removes the message from the local search index by its local id, so recalled text no
            // longer shows up in search results.
            MessageSearchDb.delete(imMessage.getLocalMsgID());
            MessageDispatcher.instance.onMessageRecalled(imMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ProcessorResult.FINISH;
    }
}
