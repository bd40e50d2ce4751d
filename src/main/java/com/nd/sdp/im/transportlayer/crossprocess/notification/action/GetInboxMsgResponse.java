/*
 * Holds a list of arrived inbox messages and, when run, passes that same list reference to
 * onGetInboxMsgResponse of the inherited operator. The list is not copied, and it is not checked
 * for null or emptiness here.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class GetInboxMsgResponse extends BaseNotificationAction
{
    private List<SDPArriveMessage> messages;

    public GetInboxMsgResponse(List<SDPArriveMessage> messages) {
        this.messages = messages;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        // A RemoteException is printed and not rethrown, so callers of doAction never see it.
        try
        {
            mNotificationOperator.onGetInboxMsgResponse(messages);
        } catch (RemoteException e)
        {
            e.printStackTrace();
        }
    }
}
