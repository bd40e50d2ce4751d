/*
 * Handles an invalid token the same way as TokenExpired: login data is cleared through the
 * inherited provider, then onTokenInvalid is sent to the inherited operator.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;
import com.nd.sdp.imapp.fix.ImAppFix;

public class TokenInvalid extends BaseNotificationAction
{
    public TokenInvalid() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        // Clearing comes before the guarded call, so a RemoteException does not undo it; that
        // exception is printed and swallowed.
        mLoginInfoProvider.clearData();
        try {
            mNotificationOperator.onTokenInvalid();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
