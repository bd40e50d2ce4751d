/*
 * Reports a failed recall for a message. The message goes to the BaseMessageNotificationAction
 * constructor and is read back as the inherited mMessage when onRecallMessageFailed is called.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseMessageNotificationAction;
import com.nd.sdp.imapp.fix.ImAppFix;

public class RecallMessageFailed extends BaseMessageNotificationAction
{

    public RecallMessageFailed(BaseSdpMessage message) {
        // The super call must come first, so the message reaches the base class before anything
        // else runs.
        super(message);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        // A RemoteException is printed only.
        try {
            mNotificationOperator.onRecallMessageFailed(mMessage);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
