/*
 * Declares the chat-room conversation contract on top of IConversation: entering and leaving the
 * room, checking the login state directly or observing it as a stream, and subscribing to member
 * events.
 */
package com.nd.android.im.chatroom_sdk.sdk.interfaces.conversation;

import com.nd.android.im.chatroom_sdk.impl.imsdk.IMConversationImpl_ChatRoom;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomLoginStatus;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Observable;

public interface IConversation_ChatRoom extends IConversation {

    /**
     * 进入聊天室
     */
    void loginChatRoom();

    /**
     * 查询登录的状态
     *
     * @return true# 已经登录； false #未登录
     */
    boolean isLoginSuccess();


    /*订阅聊天室成员事件
    * @return 成员事件的订阅
    * */
    Observable<IMConversationImpl_ChatRoom.IMemberNotify> subscribeChatRoomMembers();


    /*退出聊天室*/
    void logoutChatRoom();

    /**
     * 得到聊天室的登录状态
     *
     */
    Observable<ChatRoomLoginStatus> getLoginChatRoomObservable();

}
