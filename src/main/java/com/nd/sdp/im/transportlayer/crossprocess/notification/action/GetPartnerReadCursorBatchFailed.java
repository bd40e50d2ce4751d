/*
 * Carries no data: running it just signals onGetPartnerReadCursorBatchFailed on the inherited
 * operator and prints any RemoteException instead of rethrowing it.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;
import com.nd.sdp.imapp.fix.ImAppFix;

public class GetPartnerReadCursorBatchFailed extends BaseNotificationAction
{
    /**
     * There is nothing to store, since this failure notice has no payload.
     */
    public GetPartnerReadCursorBatchFailed() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        try
        {
            mNotificationOperator.onGetPartnerReadCursorBatchFailed();
        } catch (RemoteException e)
        {
            e.printStackTrace();
        }
    }
}
