/*
 * Forwards the boolean given at construction, true or false alike, to onDetectBeKilled of the
 * inherited operator; the action makes no decision on the value itself.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;
import com.nd.sdp.imapp.fix.ImAppFix;

public class OnDetectBekilled extends BaseNotificationAction
{
    private boolean beKilled;

    public OnDetectBekilled(boolean beKilled) {
        this.beKilled = beKilled;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        // A RemoteException is printed, so doAction never throws it.
        try {
            mNotificationOperator.onDetectBeKilled(beKilled);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
