/*
 * One-shot core action that subscribes to the online status of a conversation's members through
 * the inherited mCoreLayerOperator; TransportOperation's subscribeChatRoomMembers creates it and
 * executes it.
 */
package com.nd.android.im.chatroom_sdk.impl.imsdk.transportLayerOperation;

import android.content.Context;

import com.nd.sdp.im.imcore.operator.BaseCoreAction;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 订阅聊天室成员
 *<br>
 *</p>
 * <b>功能说明</b>:
 *<br>
 */
public class SubscribeChatRoomMembers extends BaseCoreAction {

    private String mConversationId;

    public SubscribeChatRoomMembers(Context context, String conversationId) {
        super(context);
        mConversationId = conversationId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Any exception is caught and logged under the class name instead of reaching the caller.
     */
    @Override
    protected void doAction() {
        try {
            mCoreLayerOperator.subscribeConvOnlineStatus(mConversationId);
        } catch (Exception e){

            e.printStackTrace();
            IMLogger.e("SubscribeChatRoomMembers", "doAction error:" + e.getMessage());
        }
    }
}
