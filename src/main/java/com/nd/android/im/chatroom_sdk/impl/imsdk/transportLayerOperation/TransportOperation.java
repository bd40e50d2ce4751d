/*
 * Carries out the chat room transport operations. For each call it builds a new one-shot core
 * action from the stored Context and the conversation id, then executes it straight away. Apart
 * from the Context, no state is kept between calls, so each repeated call sends its own request.
 */
package com.nd.android.im.chatroom_sdk.impl.imsdk.transportLayerOperation;

import android.content.Context;
import android.util.Log;

import com.nd.android.im.chatroom_sdk.interfaces.ITransportOperation;
import com.nd.sdp.imapp.fix.ImAppFix;

/*****************************************************************************************
 * 聊天室能力传输层操作接口实现
 *****************************************************************************************/
public class TransportOperation implements ITransportOperation {

    private Context mContext;

    public TransportOperation(Context context) {
        mContext = context;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void loginChatRoom(String conversationId) {
        // Login and logout write the conversation id to the debug log under the chatLog tag;
        // subscribing writes nothing.
        Log.d("chatLog","loginChatRoom:"+conversationId);
        new LoginChatRoom(mContext, conversationId).execute();
    }

    @Override
    public void logoutChatRoom(String conversationId) {
        Log.d("chatLog","logoutChatRoom:"+conversationId);
        new LogoutChatRoom(mContext, conversationId).execute();
    }

    @Override
    public void subscribeChatRoomMembers(String conversationId) {
        new SubscribeChatRoomMembers(mContext, conversationId).execute();
    }
}
