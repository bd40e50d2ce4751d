/*
 * Announces a completed login by forwarding the user id and server time given at construction to
 * onLoginSuccess of the inherited operator. No local state changes, unlike KickOffByServer and
 * TokenExpired, which clear login data first.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;
import com.nd.sdp.imapp.fix.ImAppFix;

public class LoginSuccess extends BaseNotificationAction
{

    private long userId;
    private long serverTime;

    public LoginSuccess(long userId, long serverTime) {
        this.userId = userId;
        this.serverTime = serverTime;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        try {
            // A RemoteException is printed, not rethrown.
            mNotificationOperator.onLoginSuccess(userId, serverTime);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
