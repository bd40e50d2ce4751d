package com.nd.android.coresdk.transportLayer.request;

import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.im.imcore.IMCore;

/**
 * Confirms received messages to the server, so they leave the user's inbox. Only messages that
 * came through the inbox (inbox id &gt; 0) and ask for it are confirmed.
 */
public enum IMAckPoster {
    INSTANCE;

    public void ackMessage(IMMessage message) {
        if (message != null && message.getInboxMsgId() > 0 && message.isNeedAck()) {
            IMCore.instance.getMessageService().ackMessage(message);
        }
    }
}
