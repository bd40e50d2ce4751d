/*
 * Gives the real-name room a concrete chat-room presenter with all behaviour inherited unchanged.
 */
package com.torsavio.chatroom.core.im.presenter.impl;

import com.torsavio.chatroom.core.im.presenter.IChatFragment_ChatRoomPresenter;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

public class ChatFragment_RealNameRoomPresenter extends ChatFragment_ChatRoomPresenter {
    /**
     * Passes all three arguments straight to the base constructor.
     */
    public ChatFragment_RealNameRoomPresenter(IChatFragment_ChatRoomPresenter.IView viewCallback, ChatRoomType chatRoomType, MessageEntity entity) {
        super(viewCallback, chatRoomType, entity);
    }

}
