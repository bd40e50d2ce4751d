/*
 * Relays onDetectBeKilled calls, together with their isForeground flag, to every discovered
 * OnDetectBeKilledListener.
 */
package com.nd.sdp.im.imcore.callback.callBackManager;

import com.nd.sdp.im.imcore.callback.OnDetectBeKilledListener;
import com.nd.sdp.imapp.fix.ImAppFix;

public class OnDetectBeKilledListenerSet extends BaseCallBackSet<OnDetectBeKilledListener> {

    public OnDetectBeKilledListenerSet() {
        //com.nd.sdp.imapp.fix.ImAppFix
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * isForeground is passed through as given, and the set keeps no record of it.
     */
    public void onDetectBeKilled(boolean isForeground) {
        for (OnDetectBeKilledListener each : this) {
            each.onDetectBeKilled(isForeground);
        }
    }
}
