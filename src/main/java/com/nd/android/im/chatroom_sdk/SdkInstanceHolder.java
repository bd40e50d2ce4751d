package com.nd.android.im.chatroom_sdk;

import android.content.Context;

import com.nd.android.im.chatroom_sdk.impl.imsdk.transportLayerOperation.TransportOperation;
import com.nd.android.im.chatroom_sdk.interfaces.ITransportOperation;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * The chat-room SDK's shared instances: the transport layer operation, made on first use with
 * the application's context.
 */
public enum SdkInstanceHolder {
    INSTANCE;

    private ITransportOperation mTransportOperation;

    public synchronized ITransportOperation getTransportOperation() {
        if (mTransportOperation == null) {
            Context context = AppFactory.instance().getApplicationContext();
            mTransportOperation = new TransportOperation(context);
        }
        return mTransportOperation;
    }
}
