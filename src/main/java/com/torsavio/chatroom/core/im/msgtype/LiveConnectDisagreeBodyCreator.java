/*
 * IControlBodyCreator service mapping LIVE_CONNECT_DISAGREE to LiveConnectDisagreeControlBody;
 * @Service publishes it to the service loader, and @Keep keeps code shrinking from stripping the
 * class.
 */
package com.torsavio.chatroom.core.im.msgtype;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.android.coresdk.message.body.interfaces.IControlBodyCreator;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 拒绝连麦消息类创建器
 *
 */

@Keep
@Service(IControlBodyCreator.class)
public class LiveConnectDisagreeBodyCreator implements IControlBodyCreator {
    public LiveConnectDisagreeBodyCreator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    @NonNull
    public String getControlType() {
        // Tied to the body's constant, so the type and the serialized "cmd" stay identical.
        return LiveConnectDisagreeControlBody.CMD;
    }

    @Override
    @NonNull
    public Class<? extends ControlBody> getControlBodyClass() {
        return LiveConnectDisagreeControlBody.class;
    }
}
