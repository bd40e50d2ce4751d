/*
 * Real-name chat room presenter. It takes all chat behaviour from the shared chat room presenter
 * and differs only in reporting the real-name contact cache type, where the anonymous variant
 * reports its own.
 */
package com.nd.android.im.chatroom_ui.impl;

import android.support.annotation.Keep;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_ui.contract.ChatRoomPresenterContract;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

@Keep
public class ChatFragment_RealNameRoomPresenter extends ChatFragment_ChatRoomPresenter {

    public ChatFragment_RealNameRoomPresenter(ChatRoomPresenterContract.ChatRoomViewCallback mViewCallback, ChatRoomType mChatRoomType, MessageEntity sdpMessage) {
        super(mViewCallback, mChatRoomType,sdpMessage);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public ContactCacheType getContactCacheType() {
        return ContactCacheType.CHATROOM_REAL_NAME;
    }
}
