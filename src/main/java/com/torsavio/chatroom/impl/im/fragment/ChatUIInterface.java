/*
 * Callback contract through which chat code reports a sent message, a received message, or a chat
 * error to the UI.
 */
package com.torsavio.chatroom.impl.im.fragment;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public interface ChatUIInterface {
    /**
     * 发送消息结果
     *
     * @param message
     */
    void onMessageSend(ISDPMessage message);

    /**
     * 消息接收
     *
     * @param message
     */
    void onMessageReceived(ISDPMessage message);

    /**
     * 聊天错误类
     */
    void onChatError();
}
