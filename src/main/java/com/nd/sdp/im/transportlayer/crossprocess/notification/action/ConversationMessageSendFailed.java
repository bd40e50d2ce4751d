/*
 * Action that reports a failed message send by giving the non-null message to the operator's
 * send-failed callback.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseMessageNotificationAction;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * // [接口]消息发送失败
 */
public class ConversationMessageSendFailed extends BaseMessageNotificationAction {

    public ConversationMessageSendFailed(BaseSdpMessage message) {
        super(message);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        // RemoteException is printed only, so the failure is not reported further.
        try {
            mNotificationOperator.onConversationMessageSendFailed(mMessage);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
