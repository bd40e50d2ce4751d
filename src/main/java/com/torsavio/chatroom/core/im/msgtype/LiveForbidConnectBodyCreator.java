/*
 * IControlBodyCreator service pairing LIVE_FORBID_CONNECT_MESSAGES with
 * LiveForbidConnectControlBody; the value= form of @Service registers it the same way as the other
 * creators, and @Keep holds the class through code shrinking.
 */
package com.torsavio.chatroom.core.im.msgtype;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.android.coresdk.message.body.interfaces.IControlBodyCreator;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 禁止/允许连麦消息类创建器
 *
 */

@Keep
@Service(value = IControlBodyCreator.class)
public class LiveForbidConnectBodyCreator implements IControlBodyCreator{
    public LiveForbidConnectBodyCreator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    @NonNull
    public String getControlType() {
        // Reads the body's constant, keeping the type equal to the body's "cmd".
        return LiveForbidConnectControlBody.CMD;
    }

    @Override
    @NonNull
    public Class<? extends ControlBody> getControlBodyClass() {
        return LiveForbidConnectControlBody.class;
    }
}
