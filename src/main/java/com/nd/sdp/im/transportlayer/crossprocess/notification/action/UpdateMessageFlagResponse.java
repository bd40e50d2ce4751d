/*
 * Reports a flag update reply with three values: the message held by the base class as mMessage,
 * plus the int flag and the message id string stored here. All three go, in that order, to
 * onUpdateMessageFlagResponse of the inherited operator.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseMessageNotificationAction;
import com.nd.sdp.imapp.fix.ImAppFix;

public class UpdateMessageFlagResponse extends BaseMessageNotificationAction
{
    private int flag;
    private String msgId;

    /**
     * msgId is kept apart from the message object and is never compared with it.
     */
    public UpdateMessageFlagResponse(BaseSdpMessage message, int flag, String msgId) {
        super(message);
        this.flag = flag;
        this.msgId = msgId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        // A RemoteException is printed, so doAction returns normally.
        try {
            mNotificationOperator.onUpdateMessageFlagResponse(mMessage, flag, msgId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
