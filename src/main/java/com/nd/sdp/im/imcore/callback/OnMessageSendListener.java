package com.nd.sdp.im.imcore.callback;

import android.support.annotation.NonNull;

import com.nd.sdp.im.imcore.message.ISendMessage;

/**
 * Told how sending a message ended.
 */
public interface OnMessageSendListener extends ICommonCallback {

    /**
     * @param messageId id the server gave the message
     * @param timestamp server time of the message
     */
    void onSuccess(@NonNull ISendMessage sentMessage, long messageId, long timestamp);

    void onFail(@NonNull ISendMessage sentMessage);

    /**
     * The server refused the message (for example for sensitive words).
     */
    void onForbidden(@NonNull ISendMessage sentMessage);
}
