package com.nd.sdp.im.bigconv.sdk;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.android.coresdk.entityGroup.EntityGroupTypeConst;
import com.nd.sdp.im.imcore.callback.OnMessageSendListener;
import com.nd.sdp.im.imcore.message.ISendMessage;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;

/**
 * Logs the send results of big-conversation messages; their status is updated by the common send
 * listener like that of other messages.
 */
@Keep
public class BigConvMessageSendListener implements OnMessageSendListener {

    public BigConvMessageSendListener() {
    }

    @Override
    public void onSuccess(@NonNull ISendMessage sentMessage, long messageId, long timestamp) {
        log(sentMessage, "success");
    }

    @Override
    public void onFail(@NonNull ISendMessage sentMessage) {
        log(sentMessage, "fail");
    }

    @Override
    public void onForbidden(@NonNull ISendMessage sentMessage) {
        log(sentMessage, "forbidden");
    }

    private static void log(ISendMessage message, String result) {
        if (message.getConversationType() == EntityGroupTypeConst.BIG_CONV) {
            TransportLogUtils.UploadLogI("BigConversation", "send " + result + ": " + message.getConversationId());
        }
    }
}
