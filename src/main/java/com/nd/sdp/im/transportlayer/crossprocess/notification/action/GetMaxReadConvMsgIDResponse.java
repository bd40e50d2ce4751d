/*
 * Reports the highest read message id for one conversation by forwarding the id pair stored at
 * construction to onGetMaxReadConvMsgIDResponse of the inherited operator.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;
import com.nd.sdp.imapp.fix.ImAppFix;

public class GetMaxReadConvMsgIDResponse extends BaseNotificationAction
{
    private String convId;
    private long maxMsgId;

    public GetMaxReadConvMsgIDResponse(String convId, long maxMsgId) {
        this.convId = convId;
        this.maxMsgId = maxMsgId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        // Arguments go out in the constructor's order, convId then maxMsgId; a RemoteException is
        // only printed.
        try {
            mNotificationOperator.onGetMaxReadConvMsgIDResponse(convId, maxMsgId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
