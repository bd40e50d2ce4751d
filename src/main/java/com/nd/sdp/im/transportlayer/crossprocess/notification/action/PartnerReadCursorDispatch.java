/*
 * Pushes a single partner read cursor to onPartnerReadCursorDispatch of the inherited operator,
 * whereas GetPartnerReadCursorBatchResponse delivers a list of them. The cursor reference is
 * stored and forwarded without checks.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;
import com.nd.sdp.imapp.fix.ImAppFix;

public class PartnerReadCursorDispatch extends BaseNotificationAction
{
    private ConvReadCursor cursor;

    public PartnerReadCursorDispatch(ConvReadCursor cursor) {
        this.cursor = cursor;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        try {
            // A RemoteException is printed and not rethrown.
            mNotificationOperator.onPartnerReadCursorDispatch(cursor);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
