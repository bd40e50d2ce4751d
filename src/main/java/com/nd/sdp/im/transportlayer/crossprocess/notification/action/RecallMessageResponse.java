/*
 * Reports a recall reply. Alongside the message kept by the base class, it stores a reason string
 * and passes both, message first, to onRecallMessageResponse of the inherited operator.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseMessageNotificationAction;
import com.nd.sdp.imapp.fix.ImAppFix;

public class RecallMessageResponse extends BaseMessageNotificationAction
{
    private String reason;

    public RecallMessageResponse(BaseSdpMessage message, String reason) {
        super(message);
        // The reason is stored as given, and a null is not replaced.
        this.reason = reason;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        // A RemoteException is printed and not rethrown.
        try {
            mNotificationOperator.onRecallMessageResponse(mMessage, reason);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
