/*
 * Delivers a batch of partner read cursors: the constructor keeps the list reference, and doAction
 * forwards it as-is to onGetPartnerReadCursorBatchResponse of the inherited operator. Unlike
 * GetPartnerReadCursorBatchFailed, this action sends a payload.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class GetPartnerReadCursorBatchResponse extends BaseNotificationAction
{
    private List<ConvReadCursor> cursors;

    public GetPartnerReadCursorBatchResponse(List<ConvReadCursor> cursors) {
        this.cursors = cursors;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        // A RemoteException is printed and swallowed.
        try
        {
            mNotificationOperator.onGetPartnerReadCursorBatchResponse(cursors);
        } catch (RemoteException e)
        {
            e.printStackTrace();
        }
    }
}
