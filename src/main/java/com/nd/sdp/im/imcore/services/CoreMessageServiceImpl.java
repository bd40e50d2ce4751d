/*
 * Turns message operations into core operations that are queued with the context given at
 * construction. Each method logs the message's identifying fields and then enqueues a matching
 * operation object. None of them waits for a result. markMessageRead skips messages whose id is
 * negative.
 */
package com.nd.sdp.im.imcore.services;

import android.content.Context;

import com.nd.sdp.im.imcore.message.ISendMessage;
import com.nd.sdp.im.imcore.operator.AckMessage;
import com.nd.sdp.im.imcore.operator.BurnMessage;
import com.nd.sdp.im.imcore.operator.MarkReadConvMessage;
import com.nd.sdp.im.imcore.operator.RecallMessage;
import com.nd.sdp.im.imcore.operator.SendMessage;
import com.nd.sdp.im.imcore.operator.UpdateMessageFlag;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

public class CoreMessageServiceImpl implements CoreMessageService {

    private Context context;

    /**
     * The context is required; null throws IllegalArgumentException.
     */
    public CoreMessageServiceImpl(Context context){
        if(context==null){
            throw new IllegalArgumentException("context == null");
        }

        this.context = context;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    @Override
    public void sendMessage(ISendMessage message) {
        // The message is read for logging before anything is queued, so a null message throws
        // NullPointerException here. Sends are logged at warning level under the send-trace tag.
        TransportLogUtils.UploadLogW("send-trace",
                "send message:[convid="+ message.getConversationId() +
                        ",msgseq="+message.getMsgSeq() +
                        ",type="+message.getContentType()+
                        ",isResend:"+message.getResend()+
                        "]");

        new SendMessage(context, message).enqueue();
    }

    @Override
    public void ackMessage(ISendMessage message) {
        TransportLogUtils.UploadLogI("imcore", "ackMessage:"+message.getLocalMsgID() );
        new AckMessage(context, message).enqueue();
    }

    @Override
    public void markMessageRead(ISendMessage message) {
        // Only messages with getMsgId() >= 0 are marked read. A message with id -1, for example,
        // is neither logged nor queued.
        if (message.getMsgId() >= 0) {
            TransportLogUtils.UploadLogI("imcore", "markMessageRead:"+message.getLocalMsgID() );
            new MarkReadConvMessage(context, message).enqueue();
        }
    }

    @Override
    public void updateMessageFlag(ISendMessage message, int flag) {
        TransportLogUtils.UploadLogI("imcore", "updateMessageFlag:"+message.getLocalMsgID() + "," + flag);
        // The flag is passed unchanged to the queued operation.
        new UpdateMessageFlag(context, message, flag).enqueue();
    }

    @Override
    public void recallMessage(ISendMessage message){
        TransportLogUtils.UploadLogI("imcore", "recallMessage:"+message.getLocalMsgID());
        //组织撤回命令
        new RecallMessage(context, message).enqueue();
    }

    @Override
    public void burnMessage(ISendMessage message) {
        TransportLogUtils.UploadLogI("imcore", "burnMessage:"+message.getLocalMsgID());
        new BurnMessage(context, message).enqueue();
    }
}
