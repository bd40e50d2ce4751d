/*
 * Relays connection-layer status changes to every discovered OnConnectStatusChangedListener.
 */
package com.nd.sdp.im.imcore.callback.callBackManager;

import com.nd.sdp.im.imcore.callback.OnConnectStatusChangedListener;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.sdp.imapp.fix.ImAppFix;

public class OnConnectStatusChangedListenerSet extends BaseCallBackSet<OnConnectStatusChangedListener> {

    public OnConnectStatusChangedListenerSet() {
        //com.nd.sdp.imapp.fix.ImAppFix
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Listeners are called in insertion order over a snapshot. An exception from one listener ends
     * the loop, so listeners after it never see that status.
     */
    public void onConnectStatusChanged(IMConnectionLayerStatus imStatus) {
        for (OnConnectStatusChangedListener each : this) {
            each.onConnectStatusChanged(imStatus);
        }
    }
}
