/*
 * Wraps one IMOnlineInfo result and, when run, passes it to onQueryUserOnlineInfoResponse of the
 * inherited operator. The object is forwarded by reference without inspection.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.outstream.IMOnlineInfo;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;
import com.nd.sdp.imapp.fix.ImAppFix;

public class QueryUserOnlineInfoResponse extends BaseNotificationAction
{
    private IMOnlineInfo onlineInfo;

    public QueryUserOnlineInfoResponse(IMOnlineInfo onlineInfo) {
        this.onlineInfo = onlineInfo;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        // Any RemoteException from the callback is printed, and doAction still returns normally.
        try
        {
            mNotificationOperator.onQueryUserOnlineInfoResponse(onlineInfo);
        } catch (RemoteException e)
        {
            e.printStackTrace();
        }
    }
}
