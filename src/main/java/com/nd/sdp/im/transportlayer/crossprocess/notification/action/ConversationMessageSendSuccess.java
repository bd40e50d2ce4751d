/*
 * Action that reports a successfully sent message to the operator together with a local and a
 * server message id.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseMessageNotificationAction;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * [接口]消息发送成功
 */
public class ConversationMessageSendSuccess extends BaseMessageNotificationAction {
    /**
     * Both ids are passed through as given, separately from the message object.
     */
    private long localMsgId;
    private long serverMsgId;

    public ConversationMessageSendSuccess(BaseSdpMessage msg,long localMsgId,long serverMsgId) {
        super(msg);
        this.localMsgId = localMsgId;
        this.serverMsgId = serverMsgId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        try {
            // A RemoteException is printed and otherwise ignored.
            mNotificationOperator.onConversationMessageSendSuccess(mMessage,localMsgId,serverMsgId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
