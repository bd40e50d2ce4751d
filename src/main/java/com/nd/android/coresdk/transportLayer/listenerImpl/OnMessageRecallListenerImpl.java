/*
 * Handles the core's answer to a message recall request, for IMMessage instances whose
 * conversation exists. The error string is first mapped to a recall flag. Only flag 2 persists the
 * message, removes its transmitting task, deletes it from the search database and attaches any
 * recall text as a "recall" ext. The conversation and then the dispatcher are notified whatever
 * the flag is.
 */
package com.nd.android.coresdk.transportLayer.listenerImpl;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.MessageDispatcher;
import com.nd.android.coresdk.message.db.MessageDbOperator;
import com.nd.android.coresdk.message.db.MessageSearchDb;
import com.nd.android.coresdk.message.ext.MessageExt;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.imcore.callback.OnMessageRecallListener;
import com.nd.sdp.im.imcore.message.ISendMessage;
import com.nd.sdp.imapp.fix.ImAppFix;

@Service(OnMessageRecallListener.class)
@Keep
public class OnMessageRecallListenerImpl implements OnMessageRecallListener {

    public OnMessageRecallListenerImpl() {
        // keeps a reference to ImAppFix; never runs
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onResponse(ISendMessage message, String error) {
        if (message != null && message instanceof IMMessage) {
            IMConversationImpl conversation = (IMConversationImpl) Instance.get(ConversationManager.class).getConversation(message.getConversationId());
            if (conversation != null) {
                IMMessage imMessage = (IMMessage) message;
                // This sets the flag on imMessage as a side effect, and the check below reads it
                // back from the message.
                getRecallFlag(imMessage, error);
                if (imMessage.getRecallFlag() == 2) {
                    MessageDbOperator.saveOrUpdate(imMessage);
                    // These three steps run only after the flagged message has been saved, so the
                    // stored record already carries flag 2 when it is taken out of transfer and
                    // search.
                    IMSDKMessageUtils.removeTransmittingTask(imMessage);
                    MessageSearchDb.delete(imMessage.getLocalMsgID());
                    String recallMsg = imMessage.getRecallMsg();
                    if (!TextUtils.isEmpty(recallMsg)) {
                        // The ext is added after saveOrUpdate above, so this copy of the recall
                        // text is on the in-memory message that is passed to the notifications.
                        imMessage.addExt(new MessageExt("recall", recallMsg));
                    }
                }
                // This also runs for flags 3 and 4, which come from the failure and timeout codes,
                // so listeners see those outcomes without any database change.
                conversation.onMessageRecalled(imMessage);
                MessageDispatcher.instance.onMessageRecalled(imMessage);
            }
        }
    }

    /**
     * Maps the error string to a recall flag and logs each case with the message id. A null or
     * empty error gives 2, the timeout code gives 4, the failure code gives 3, and any other
     * string also gives 2. Codes are compared ignoring case, so the failure code in lower case
     * still gives 3.
     */
    private void getRecallFlag(IMMessage message, String error) {
        if (TextUtils.isEmpty(error)) {
            ChatLog.d("chatDebug", "invokeCallBackWithErrorMessage:null error message:" + message.getMsgId());
            message.setRecallFlag(2);
        } else if (error.equalsIgnoreCase("IMCORE/DISP_RECALL_MSG_TIMEOUT")) {
            ChatLog.d("chatDebug", "invokeCallBackWithErrorMessage:DISP_RECALL_MSG_TIMEOUT:" + message.getMsgId());
            message.setRecallFlag(4);
        } else if (error.equalsIgnoreCase("IMCORE/DISP_RECALL_MSG_FAILED")) {
            ChatLog.d("chatDebug", "invokeCallBackWithErrorMessage:DISP_RECALL_MSG_FAILED:" + message.getMsgId());
            message.setRecallFlag(3);
        } else {
            ChatLog.d("chatDebug", "invokeCallBackWithErrorMessage:" + error + ":" + message.getMsgId());
            message.setRecallFlag(2);
        }
    }

}
