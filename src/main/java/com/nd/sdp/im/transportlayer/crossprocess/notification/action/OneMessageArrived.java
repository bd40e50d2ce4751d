/*
 * Delivers one arrived message by passing the stored SDPArriveMessage to onOneMessageArrived of
 * the inherited operator. GetInboxMsgResponse sends a list of the same type through a separate
 * callback.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;
import com.nd.sdp.imapp.fix.ImAppFix;

public class OneMessageArrived extends BaseNotificationAction
{
    private SDPArriveMessage message;

    public OneMessageArrived(SDPArriveMessage message) {
        this.message = message;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        try {
            // A RemoteException is printed and not rethrown.
            mNotificationOperator.onOneMessageArrived(message);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
