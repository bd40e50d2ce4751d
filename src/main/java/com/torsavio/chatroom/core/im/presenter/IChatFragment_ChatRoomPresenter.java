/*
 * Extends the chat presenter and view contracts for a single chat room. The view gains callbacks
 * for chat server login states, forced logout and member count changes. The presenter adds room
 * login, a login status check, access to the room and replacement of the message list.
 */
package com.torsavio.chatroom.core.im.presenter;

import com.nd.android.im.chatroom_sdk.impl.imsdk.IMConversationImpl_ChatRoom;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 单聊天室
 */
public interface IChatFragment_ChatRoomPresenter extends IChatFragmentPresenter {

    public interface IView extends IChatFragmentPresenter.IView {
        void showLoginingChatServer() ;
        /***
         * 显示 chat server 登陆成功
         */
        void showLoginSuccessChatServer() ;
        /***
         * chat server 没有登陆
         */
        void showNoChatServer() ;
        /***
         * chat server 登陆到异地操作
         */
        void showForceLoginout() ;

        void finishActivity() ;

        /***
         * 聊天室成员的变化通知,主要是总人数的变化
         * @param memberNotify
         */
        void chatMemberChange(IMConversationImpl_ChatRoom.IMemberNotify memberNotify);
    }

    /**
     * Accepts a plain List, while the inherited getter returns a LimitList.
     */
    void setSdpMessages(List<ISDPMessage> sdpMessages);



    boolean isLoginSuccess();


    void loginChatRoom();

    IChatRoom getChatRoom();
}
