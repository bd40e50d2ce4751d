/*
 * Relays recall responses to every discovered OnMessageRecallListener.
 */
package com.nd.sdp.im.imcore.callback.callBackManager;

import com.nd.sdp.im.imcore.callback.OnMessageRecallListener;
import com.nd.sdp.im.imcore.message.ISendMessage;
import com.nd.sdp.imapp.fix.ImAppFix;

public class OnMessageRecalledListenerSet extends BaseCallBackSet<OnMessageRecallListener> {

    public OnMessageRecalledListenerSet() {
        //com.nd.sdp.imapp.fix.ImAppFix
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * message and recallMsgId are passed to each listener together and unchanged.
     */
    public void onResponse(ISendMessage message, String recallMsgId) {
        for (OnMessageRecallListener each : this) {
            each.onResponse(message, recallMsgId);
        }
    }
}
