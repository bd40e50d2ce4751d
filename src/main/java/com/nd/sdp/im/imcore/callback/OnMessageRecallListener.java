package com.nd.sdp.im.imcore.callback;

import com.nd.sdp.im.imcore.message.ISendMessage;

/**
 * Told that a recall request was answered.
 */
public interface OnMessageRecallListener extends ICommonCallback {

    void onResponse(ISendMessage message, String recallMsgId);
}
