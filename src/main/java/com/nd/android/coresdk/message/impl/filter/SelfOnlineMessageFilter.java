/*
 * Screens messages that come from the current user with message origin 1 and platform type 3;
 * every other message passes. Such a message is dropped if it is not marked for saving, or if the
 * sending pool holds a message with the same sequence. When that pooled message has status 1 and
 * its conversation exists, the pool's send status is changed to 3 using the incoming message.
 */
package com.nd.android.coresdk.message.impl.filter;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessageFilter;
import com.nd.android.coresdk.message.pool.SendingMessagePool;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 是否为自己发送的消息
 * 是自己发的消息，则直接抛弃并且将发送池中的消息标记为发送成功
 */
public class SelfOnlineMessageFilter implements IMessageFilter {

    public SelfOnlineMessageFilter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean isValid(@NonNull IMMessage message) {


        if (message.isFromSelf() && message.getMessageOrigin() == 1 && message.getPlatformType() == 3) {

            boolean bSaveFlag = message.isSaveDb();

            if(!bSaveFlag){
                //无持久化标记的消息，直接抛弃
                return false;
            }

            IMMessage oldMessage = SendingMessagePool.getInstance().getSeq(message.getMsgSeq());
            if (null != oldMessage) {
                //已经在发送池中，直接抛弃，并且将自己的状态标记为发送成功
                if(oldMessage.getStatus() == 1){
                    IIMConversation oldConversation = ConversationManager.getInstance().getConversation(oldMessage.getConversationId());
                    if(null != oldConversation){
                        ChatLog.d("SendingMessagePool", "notify message status by receive message");
                        // The received message takes the pooled message's local id before
                        // changeSendStatus, so the update carries the same local id as the pooled
                        // entry.
                        message.setLocalMessageId(oldMessage.getLocalMsgID());
                        SendingMessagePool.getInstance().changeSendStatus(message, (IMConversationImpl) oldConversation, 3);
                    }
                }
                // This is returned even when the status is not 1 or no conversation is found, so a
                // pooled match is always dropped.
                return false;
            }

        }
        return true;
    }
}
