/*
 * Relays the login-success and forced-offline notifications to every discovered
 * OnLoginStatusChangedListener; each method loops over a snapshot of the set.
 */
package com.nd.sdp.im.imcore.callback.callBackManager;

import com.nd.sdp.im.imcore.callback.OnLoginStatusChangedListener;
import com.nd.sdp.imapp.fix.ImAppFix;

public class OnLoginStatusChangedListenerSet extends BaseCallBackSet<OnLoginStatusChangedListener> {

    public OnLoginStatusChangedListenerSet() {
        //com.nd.sdp.imapp.fix.ImAppFix
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * upid and loginTimestamp reach each listener unchanged, in insertion order.
     */
    public void onLoginSuccess(long upid, long loginTimestamp) {
        for (OnLoginStatusChangedListener each : this) {
            each.onLoginSuccess(upid,loginTimestamp);
        }
    }

    /**
     * Takes no arguments; the call simply reaches every listener.
     */
    public void onForceOffline() {
        for (OnLoginStatusChangedListener each : this) {
            each.onForceOffline();
        }
    }
}
