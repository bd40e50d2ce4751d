/*
 * Calls onNeedRestartIM on the inherited operator. Unlike KickOffByServer, it does not stop the IM
 * or touch login data itself.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;
import com.nd.sdp.imapp.fix.ImAppFix;

public class NeedRestartIM extends BaseNotificationAction
{
    public NeedRestartIM() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        // A RemoteException is printed and dropped.
        try {
            mNotificationOperator.onNeedRestartIM();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
