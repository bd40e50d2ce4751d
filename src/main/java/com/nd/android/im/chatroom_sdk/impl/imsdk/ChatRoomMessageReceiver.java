package com.nd.android.im.chatroom_sdk.impl.imsdk;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageReceiver.AbstractMessageReceiver;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * Takes the messages of chat rooms (type CHATROOM), registered by the live component at login.
 * A chat-room message belongs to a room the user has joined: its conversation is the one already
 * made for that room; a message of a room not joined (no conversation) is dropped.
 */
public class ChatRoomMessageReceiver extends AbstractMessageReceiver {

    @Override
    protected IIMConversation getConversation(IMMessage msg) {
        if (msg == null) {
            return null;
        }
        return Instance.get(ConversationManager.class).getConversation(msg.getConversationId());
    }

    @Override
    public boolean isValid(IMMessage msg) {
        return true;
    }

    @Override
    public int getConversationType() {
        return EntityGroupType.CHATROOM.getValue();
    }
}
