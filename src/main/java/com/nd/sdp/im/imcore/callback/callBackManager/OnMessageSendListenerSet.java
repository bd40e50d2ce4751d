/*
 * Relays the three send outcomes (success, failure and forbidden) to every discovered
 * OnMessageSendListener. Each method is a plain loop, and the set does not record which outcome a
 * message has already received.
 */
package com.nd.sdp.im.imcore.callback.callBackManager;

import android.support.annotation.NonNull;

import com.nd.sdp.im.imcore.callback.OnMessageSendListener;
import com.nd.sdp.im.imcore.message.ISendMessage;
import com.nd.sdp.imapp.fix.ImAppFix;

public class OnMessageSendListenerSet extends BaseCallBackSet<OnMessageSendListener> {

    public OnMessageSendListenerSet() {
        //com.nd.sdp.imapp.fix.ImAppFix
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * messageId and timestamp are forwarded exactly as given, together with sentMessage.
     */
    public void onSuccess(@NonNull ISendMessage sentMessage, long messageId, long timestamp) {
        for (OnMessageSendListener each : this) {
            each.onSuccess(sentMessage, messageId, timestamp);
        }
    }

    public void onFail(@NonNull ISendMessage sentMessage) {
        for (OnMessageSendListener each : this) {
            each.onFail(sentMessage);
        }
    }

    /**
     * Same loop as onFail, but it calls onForbidden instead.
     */
    public void onForbidden(@NonNull ISendMessage sentMessage) {
        for (OnMessageSendListener each : this) {
            each.onForbidden(sentMessage);
        }
    }
}
