/*
 * Reports read cursors for conversations by handing the stored list to onMessageRead of the
 * inherited operator. It carries the same ConvReadCursor list type as
 * GetPartnerReadCursorBatchResponse but reaches a different operator callback.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class MessageRead extends BaseNotificationAction
{
    private List<ConvReadCursor> cursors;

    public MessageRead(List<ConvReadCursor> cursors) {
        this.cursors = cursors;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        // A RemoteException is printed and dropped.
        try {
            mNotificationOperator.onMessageRead(cursors);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
