/*
 * Reports that changing a message flag failed. The message is handed to the
 * BaseMessageNotificationAction constructor and later sent as the inherited mMessage to
 * onUpdateMessageFlagFailed of the inherited operator.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseMessageNotificationAction;
import com.nd.sdp.imapp.fix.ImAppFix;

public class UpdateMessageFlagFailed extends BaseMessageNotificationAction
{
    public UpdateMessageFlagFailed(BaseSdpMessage message) {
        super(message);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        // Only RemoteException is caught, and it is just printed.
        try
        {
            mNotificationOperator.onUpdateMessageFlagFailed(mMessage);
        } catch (RemoteException e)
        {
            e.printStackTrace();
        }
    }
}
