/*
 * IControlBodyCreator service pairing the command LIVE_INTERACT_APPLY_USERS_CHANGE with
 * LiveConnectControlBody; @Keep preserves the class under code shrinking so the @Service
 * registration stays valid.
 */
package com.torsavio.chatroom.core.im.msgtype;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.android.coresdk.message.body.interfaces.IControlBodyCreator;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 申请连麦消息类创建器
 *
 */

@Keep
@Service(IControlBodyCreator.class)
public class LiveConnectBodyCreator implements IControlBodyCreator {
    public LiveConnectBodyCreator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    @NonNull
    public String getControlType() {
        // Same constant the body puts under "cmd", so the pairing cannot drift.
        return LiveConnectControlBody.CMD;
    }

    @Override
    @NonNull
    public Class<? extends ControlBody> getControlBodyClass() {
        return LiveConnectControlBody.class;
    }
}
