/*
 * Action that forwards a new connection status value to the notification operator.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * [接口]连接状态发生变化
 */
public class ConnectionStatusChange extends BaseNotificationAction {

    /**
     * Raw status value, passed on without validation or mapping.
     */
    private int status;

    public ConnectionStatusChange(int status) {
        super();

        this.status = status;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        // A failed remote call is printed and the status change is not delivered again.
        try {
            mNotificationOperator.onConnectionStatusChanged(status);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
