package com.torsavio.chatroom.impl.im.interfac;

import android.text.Editable;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Callbacks from the chat bottom bar: one for the user's send click and one for a barrage message.
 */
public interface IHawkingLiveChatBottomEvent {

    /**
     * When user click send,need sdk user send a text message
     *
     * @param text the text
     */
    void onSendClick(Editable text);

    /**
     * 发弹幕的通知
     *
     * @param iSdpMessage 弹幕消息
     */
    void debugSendMessage(ISDPMessage iSdpMessage);

}
