/*
 * Handles a server kick-off in four steps: it clears the stored login data, marks the shutdown as
 * normal in shared preferences, stops the IM through the transport manager, and then notifies the
 * inherited operator through onKickOffByServer.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.CoreSharePrefUtils;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;
import com.nd.sdp.imapp.fix.ImAppFix;

public class KickOffByServer extends BaseNotificationAction
{
    public KickOffByServer() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        // These three local steps run before and outside the try, so a failing remote notification
        // still leaves the login data cleared and the IM stopped.
        mLoginInfoProvider.clearData();
        CoreSharePrefUtils.getInstance(TransportLayerFactory.getInstance().getAppContext()).saveNormalShutdown(true);
        TransportLayerFactory.getInstance().getTransportManager().stopIM();
        try
        {
            // Only this remote call is guarded, and its RemoteException is just printed.
            mNotificationOperator.onKickOffByServer();
        } catch (RemoteException e)
        {
            e.printStackTrace();
        }
    }
}
