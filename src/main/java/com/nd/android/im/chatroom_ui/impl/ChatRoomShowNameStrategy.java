/*
 * Shows the sender name on a chat room message bubble only when the message was not sent by the
 * current user.
 */
package com.nd.android.im.chatroom_ui.impl;

import com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy.IShowNameStrategy;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * desc: 聊天室气泡上的名字显示策略，非自己发送的消息显示名字
 */
public class ChatRoomShowNameStrategy implements IShowNameStrategy {
    @Override
    public boolean isShowName(ISDPMessage pMessage) {
        return !pMessage.isFromSelf();
    }
}
