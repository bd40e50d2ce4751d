/*
 * Relays message-flag updates to every discovered OnMessageFlagUpdatedListener.
 */
package com.nd.sdp.im.imcore.callback.callBackManager;

import com.nd.sdp.im.imcore.callback.OnMessageFlagUpdatedListener;
import com.nd.sdp.im.imcore.message.ISendMessage;
import com.nd.sdp.imapp.fix.ImAppFix;

public class OnMessageFlagUpdatedListenerSet extends BaseCallBackSet<OnMessageFlagUpdatedListener> {

    public OnMessageFlagUpdatedListenerSet() {
        //com.nd.sdp.imapp.fix.ImAppFix
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * resultCode and detailMsg are not interpreted here; each listener receives them as given,
     * together with the same sentMessage.
     */
    public void onMessageFlagUpdated(ISendMessage sentMessage, int resultCode, String detailMsg) {
        for (OnMessageFlagUpdatedListener each : this) {
            each.onMessageFlagUpdated(sentMessage, resultCode, detailMsg);
        }
    }
}
