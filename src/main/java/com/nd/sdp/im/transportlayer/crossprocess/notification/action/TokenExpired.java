/*
 * On an expired token, it clears the stored login data first and then notifies the inherited
 * operator through onTokenExpired.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;
import com.nd.sdp.imapp.fix.ImAppFix;

public class TokenExpired extends BaseNotificationAction
{
    public TokenExpired() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {

        // This runs outside the try, so the data is cleared even if the remote call then fails
        // with a RemoteException, which is only printed.
        mLoginInfoProvider.clearData();
        try {
            mNotificationOperator.onTokenExpired();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
