package com.nd.android.im.chatroom_sdk.impl.imsdk;

import com.nd.android.coresdk.conversation.ConversationBean;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.interfaces.IConversationCreator;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * Makes the chat-room conversations (type CHATROOM), registered by the live component at login.
 */
public class ChatRoomConversationCreator implements IConversationCreator {

    @Override
    public int getConversationType() {
        return EntityGroupType.CHATROOM.getValue();
    }

    @Override
    public IMConversationImpl createConversation(ConversationBean bean) {
        return new IMConversationImpl_ChatRoom(bean);
    }
}
