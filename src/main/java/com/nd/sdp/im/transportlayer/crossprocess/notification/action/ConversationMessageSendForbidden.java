/*
 * Action that reports a message whose sending was forbidden, passing the non-null message to the
 * operator.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseMessageNotificationAction;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * [接口]即时消息发送禁助
 */
public class ConversationMessageSendForbidden extends BaseMessageNotificationAction {

    public ConversationMessageSendForbidden(BaseSdpMessage message) {
        super(message);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        // Only the remote call is guarded here; other exceptions fall through to run's handler.
        try {
            mNotificationOperator.onConversationMessageSendForbidden(mMessage);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
