/*
 * Turns the core's send outcomes into message status updates. On success, the inbox message id and
 * send time from the core are first copied onto the IMMessage. Success, failure and forbidden then
 * map to status 3, 2 and 4 and share onMessageSendResult. That method sets the status on the
 * message and passes the message and its conversation to IMSDKMessageUtils.setStatusAndNotify.
 */
package com.nd.android.coresdk.transportLayer.listenerImpl;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.body.impl.cnfMessageBody.BaseCNFBody;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.imcore.callback.OnMessageSendListener;
import com.nd.sdp.im.imcore.message.ISendMessage;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

@Service(OnMessageSendListener.class)
@Keep
public class OnMessageSendListenerImpl implements OnMessageSendListener {

    public OnMessageSendListenerImpl() {
        // keeps a reference to ImAppFix; never runs
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onSuccess(@NonNull ISendMessage sendMessage, long inboxMessageId, long sendTime) {
        // The id and time are written before the status update, so whatever setStatusAndNotify
        // reaches already sees the values from the core.
        if (sendMessage instanceof IMMessage) {
            ((IMMessage) sendMessage).setMsgId(inboxMessageId);
            ((IMMessage) sendMessage).setTime(sendTime);
        }
        onMessageSendResult(sendMessage, 3);
    }

    @Override
    public void onFail(@NonNull ISendMessage sendMessage) {
        onMessageSendResult(sendMessage, 2);
    }

    @Override
    public void onForbidden(@NonNull ISendMessage message) {
        onMessageSendResult(message, 4);
    }

    protected void onMessageSendResult(ISendMessage message, int status) {
        // A message that is not an IMMessage, or whose body is a BaseCNFBody, is ignored entirely:
        // no log, no status change and no notification.
        if (message instanceof IMMessage && !(((IMMessage) message).getBody() instanceof BaseCNFBody)) {
            TransportLogUtils.UploadLogW("send-trace", "send message result:[msgseqid=" + message.getMsgSeq() + ",status="
                    + status + "]");
            final IMMessage iMessage = (IMMessage) message;
            // The status is set on the message here and is also passed to setStatusAndNotify.
            iMessage.setStatus(status);
            // getConversation may find no match, and its result is passed to setStatusAndNotify
            // without a null check.
            final IMConversationImpl conversation = (IMConversationImpl) Instance.get(ConversationManager.class).
                    getConversation(iMessage.getConversationId());
            IMSDKMessageUtils.setStatusAndNotify(status, iMessage, conversation);
        }
    }
}
