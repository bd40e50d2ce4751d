package com.nd.sdp.im.imcore.callback;

import com.nd.sdp.im.imcore.message.ISendMessage;

/**
 * Told the result of changing a message's flag.
 */
public interface OnMessageFlagUpdatedListener extends ICommonCallback {

    void onMessageFlagUpdated(ISendMessage sentMessage, int resultCode, String detailMsg);
}
