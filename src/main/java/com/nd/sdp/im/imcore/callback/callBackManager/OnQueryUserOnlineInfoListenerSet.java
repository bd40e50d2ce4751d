/*
 * Relays online-info query responses to every discovered OnQueryUserOnlineInfoListener.
 */
package com.nd.sdp.im.imcore.callback.callBackManager;

import android.support.annotation.NonNull;

import com.nd.sdp.im.imcore.callback.OnQueryUserOnlineInfoListener;
import com.nd.sdp.im.transportlayer.aidl.outstream.IMOnlineInfo;
import com.nd.sdp.imapp.fix.ImAppFix;

public class OnQueryUserOnlineInfoListenerSet extends BaseCallBackSet<OnQueryUserOnlineInfoListener> {

    public OnQueryUserOnlineInfoListenerSet() {
        //com.nd.sdp.imapp.fix.ImAppFix
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * onlineInfo is forwarded unchanged; when no listener was discovered at construction, the
     * response reaches nobody.
     */
    public void onResponse(@NonNull IMOnlineInfo onlineInfo) {
        for (OnQueryUserOnlineInfoListener each : this) {
            each.onResponse(onlineInfo);
        }
    }
}
