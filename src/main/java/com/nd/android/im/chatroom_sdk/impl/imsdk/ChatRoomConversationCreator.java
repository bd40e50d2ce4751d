package com.nd.android.im.chatroom_sdk.impl.imsdk;

import com.nd.android.coresdk.conversation.ConversationBean;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.interfaces.IConversationCreator;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * Makes the chat-room conversations (type CHATROOM), registered by the live component at login.
 * The chat-room conversation ({@link IMConversationImpl_ChatRoom}) waits on the chat-room SDK's
 * room managers and caches, not in the build yet: until then no chat-room conversation is made,
 * as for a room that is not known. The live component turns its chat room off while the IM
 * component is not in the app, so no chat-room conversation is asked for.
 */
public class ChatRoomConversationCreator implements IConversationCreator {

    @Override
    public int getConversationType() {
        return EntityGroupType.CHATROOM.getValue();
    }

    @Override
    public IMConversationImpl createConversation(ConversationBean bean) {
        return null;
    }
}
