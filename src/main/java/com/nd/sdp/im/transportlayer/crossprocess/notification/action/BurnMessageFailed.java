/*
 * Action that reports a failed burn-after-reading message send by handing the message to the
 * operator's onBurnMessageFailed callback.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseMessageNotificationAction;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 *[接口]阅后即焚消息发送失败
 */
public class BurnMessageFailed extends BaseMessageNotificationAction {

    public BurnMessageFailed(BaseSdpMessage message) {
        super(message);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        // Remote failures end here as a printed stack trace; nothing is retried or reported.
        try {
            mNotificationOperator.onBurnMessageFailed(mMessage);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
