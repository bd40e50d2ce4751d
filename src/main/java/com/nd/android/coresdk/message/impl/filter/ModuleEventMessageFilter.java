/*
 * Rejects messages that are handed off instead of entering the normal flow. A conversation type 2
 * message is broadcast as a receive_customIMMessage event carrying the raw message. Content types
 * event, event/json and tel/json, matched case-insensitively, trigger the message's own business
 * processing. In both cases the message is reported invalid, so the chain stops there.
 */
package com.nd.android.coresdk.message.impl.filter;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessageFilter;
import com.nd.sdp.android.proxylayer.eventProxy.EventProxy;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;

public class ModuleEventMessageFilter implements IMessageFilter {

    public ModuleEventMessageFilter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean isValid(@NonNull IMMessage message) {
        boolean isValid = true;
        // This check runs first, so a type 2 message with an event content type is only broadcast
        // and never processed.
        if (message.getConversationType() == 2) {
            HashMap<String, Object> msgMapData = new HashMap<>();
            msgMapData.put("msg", message.getRawMessage());
            EventProxy.sendEvent(IMSDKGlobalVariable.getContext(), "receive_customIMMessage", msgMapData);
            isValid = false;
        } else if ("event".equalsIgnoreCase(message.getContentType()) || "event/json".equalsIgnoreCase(message.getContentType())
                   || "tel/json".equalsIgnoreCase(message.getContentType())) {
            message.processBusiness();
            isValid = false;
        }

        return isValid;
    }
}
