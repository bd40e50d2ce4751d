package com.nd.android.im.chatroom_sdk;

import android.content.Context;

import com.nd.android.im.chatroom_sdk.impl.imsdk.transportLayerOperation.TransportOperation;
import com.nd.android.im.chatroom_sdk.impl.imsdk.transportLayerProcessor.ChatRoomMemberKickedNotifyProcessor;
import com.nd.android.im.chatroom_sdk.impl.imsdk.transportLayerProcessor.ChatRoomMemberLoginNotifyProcessor;
import com.nd.android.im.chatroom_sdk.impl.imsdk.transportLayerProcessor.ChatRoomMemberLogoutNotifyProcessor;
import com.nd.android.im.chatroom_sdk.impl.imsdk.transportLayerProcessor.LoginChatRoomResponseProcessor;
import com.nd.android.im.chatroom_sdk.impl.imsdk.transportLayerProcessor.LogoutChatRoomResponseProcessor;
import com.nd.android.im.chatroom_sdk.interfaces.ITransportOperation;
import com.nd.sdp.im.imcore.processor.NotifyProcessorFactory;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * The chat-room SDK's shared instances: its side of the IM transport layer, made on first use with
 * the application's context: the operation that sends the chat-room requests, and the processors
 * that hand the transport layer's chat-room answers and notifications (by the IM core's
 * notification codes: login 20003, logout 20004, member login 20005, member logout 20006, kicked
 * 20007) on to the chat-room conversations.
 */
public enum SdkInstanceHolder {
    INSTANCE;

    private ITransportOperation mTransportOperation;

    @SuppressWarnings("deprecation")
    public synchronized ITransportOperation getTransportOperation() {
        if (mTransportOperation == null) {
            Context context = AppFactory.instance().getApplicationContext();
            NotifyProcessorFactory processors = NotifyProcessorFactory.getInstance();
            processors.registerProcessor(new LoginChatRoomResponseProcessor(context, 20003));
            processors.registerProcessor(new LogoutChatRoomResponseProcessor(context, 20004));
            processors.registerProcessor(new ChatRoomMemberLoginNotifyProcessor(context, 20005));
            processors.registerProcessor(new ChatRoomMemberLogoutNotifyProcessor(context, 20006));
            processors.registerProcessor(new ChatRoomMemberKickedNotifyProcessor(context, 20007));
            mTransportOperation = new TransportOperation(context);
        }
        return mTransportOperation;
    }
}
