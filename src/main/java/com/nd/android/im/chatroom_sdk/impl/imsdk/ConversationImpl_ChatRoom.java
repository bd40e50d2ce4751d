package com.nd.android.im.chatroom_sdk.impl.imsdk;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomLoginStatus;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.conversation.IConversation_ChatRoom;

import nd.sdp.android.im.core.im.conversation.ConversationImpl;
import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExtManager;

import rx.Observable;

/**
 * A chat room's conversation as the IM business layer hands it out (for the chat-room screens):
 * the room's login, logout and members come from the IM core's chat-room conversation.
 */
public class ConversationImpl_ChatRoom extends ConversationImpl<IMConversationImpl_ChatRoom>
        implements IConversation_ChatRoom {

    public ConversationImpl_ChatRoom(IMConversationImpl_ChatRoom conversation) {
        super(conversation);
        // the conversation's extra information (draft and the like), by its id
        mExtManager = new ConversationExtManager(getConversationId());
    }

    @Override
    public void loginChatRoom() {
        mConversation.loginChatRoom();
    }

    @Override
    public boolean isLoginSuccess() {
        return mConversation.isLoginSuccess();
    }

    @Override
    public Observable<IMConversationImpl_ChatRoom.IMemberNotify> subscribeChatRoomMembers() {
        return mConversation.subscribeChatRoomMembers();
    }

    @Override
    public void logoutChatRoom() {
        mConversation.logoutChatRoom();
    }

    @Override
    public Observable<ChatRoomLoginStatus> getLoginChatRoomObservable() {
        return mConversation.getLoginChatRoomObservable();
    }
}
