/*
 * Only notifies the inherited operator through onTokenUnavailable. Unlike the other token actions,
 * it leaves the stored login data in place.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;
import com.nd.sdp.imapp.fix.ImAppFix;

public class TokenUnavailable extends BaseNotificationAction
{
    public TokenUnavailable() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        // A RemoteException is printed and not rethrown.
        try {
            mNotificationOperator.onTokenUnavailable();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
