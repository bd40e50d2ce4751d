/*
 * Clears stored login data and then reports onTokenInvalidTimeStamp to the inherited operator, in
 * the same two-step order as TokenExpired and TokenInvalid.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;
import com.nd.sdp.imapp.fix.ImAppFix;

public class TokenInvalidTimeStamp extends BaseNotificationAction
{
    public TokenInvalidTimeStamp() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        // This stays outside the try block, so a failed remote notification cannot skip it.
        mLoginInfoProvider.clearData();
        try {
            // A RemoteException here is printed only.
            mNotificationOperator.onTokenInvalidTimeStamp();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
