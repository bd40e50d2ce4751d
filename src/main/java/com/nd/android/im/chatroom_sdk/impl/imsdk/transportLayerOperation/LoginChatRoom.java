/*
 * One-shot core action that asks mCoreLayerOperator, inherited from BaseCoreAction, to log into
 * the chat room conversation it was built with; TransportOperation creates one per request and
 * calls execute().
 */
package com.nd.android.im.chatroom_sdk.impl.imsdk.transportLayerOperation;

import android.content.Context;

import com.nd.sdp.im.imcore.operator.BaseCoreAction;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 登录聊天室
 *<br>
 *</p>
 * <b>功能说明</b>:
 *<br>
 */
public class LoginChatRoom extends BaseCoreAction {

    private String mConversationId;

    public LoginChatRoom(Context context, String conversationId) {
        super(context);
        mConversationId = conversationId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Any exception is caught, printed and logged under the class name, so a failed login never
     * reaches the caller.
     */
    @Override
    protected void doAction() {
        try {
            mCoreLayerOperator.loginChatRoomConv(mConversationId);
        } catch (Exception e){

            e.printStackTrace();
            IMLogger.e("LoginChatRoom", "doAction error:" + e.getMessage());
        }
    }
}
