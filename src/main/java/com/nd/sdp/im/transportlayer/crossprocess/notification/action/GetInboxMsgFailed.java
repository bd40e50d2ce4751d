/*
 * Carries the request id of a failed inbox fetch and its error code, and when run hands both
 * unchanged to onGetInboxMsgFailed of the inherited notification operator.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;
import com.nd.sdp.imapp.fix.ImAppFix;

public class GetInboxMsgFailed extends BaseNotificationAction
{
    private long requestId;
    private int errorCode;

    public GetInboxMsgFailed(long requestId, int errorCode) {
        this.requestId = requestId;
        this.errorCode = errorCode;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        // A RemoteException from this cross-process call is printed and not rethrown, so doAction
        // returns normally either way.
        try {
            mNotificationOperator.onGetInboxMsgFailed(requestId, errorCode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
