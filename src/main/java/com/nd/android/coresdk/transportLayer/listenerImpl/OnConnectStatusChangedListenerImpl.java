/*
 * Forwards connection-layer status changes from the transport layer to the message dispatcher,
 * after translating the transport status into the SDK's connection status constant. The class is
 * registered through the service annotation as the implementation of the listener interface.
 */
package com.nd.android.coresdk.transportLayer.listenerImpl;

import android.support.annotation.Keep;

import com.nd.android.coresdk.message.MessageDispatcher;
import com.nd.android.coresdk.message.constDefine.IMConnectionStatusConst;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.imcore.callback.OnConnectStatusChangedListener;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.sdp.imapp.fix.ImAppFix;

@Service(OnConnectStatusChangedListener.class)
@Keep
public class OnConnectStatusChangedListenerImpl implements OnConnectStatusChangedListener{

    public OnConnectStatusChangedListenerImpl() {
        // keeps a reference to ImAppFix; never runs
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onConnectStatusChanged(IMConnectionLayerStatus status) {
        // The dispatcher is reached through its static instance, so every status change goes to
        // the same dispatcher.
        MessageDispatcher.instance.onIMConnectionStatusChanged(IMConnectionStatusConst.translateStatus(status));
    }

}
