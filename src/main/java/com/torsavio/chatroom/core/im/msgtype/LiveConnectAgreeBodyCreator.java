/*
 * Service-loaded IControlBodyCreator that maps the command LIVE_CONNECT_AGREE to
 * LiveConnectAgreeControlBody; @Keep protects the class from shrinking so the @Service
 * registration can reach it at runtime.
 */
package com.torsavio.chatroom.core.im.msgtype;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.android.coresdk.message.body.interfaces.IControlBodyCreator;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 同意连麦消息类创建器
 *
 */

@Keep
@Service(IControlBodyCreator.class)
public class LiveConnectAgreeBodyCreator implements IControlBodyCreator {

    public LiveConnectAgreeBodyCreator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    @NonNull
    public String getControlType() {
        // Reads the body's constant, so it always matches the "cmd" value that body writes.
        return LiveConnectAgreeControlBody.CMD;
    }

    @Override
    @NonNull
    public Class<? extends ControlBody> getControlBodyClass() {
        return LiveConnectAgreeControlBody.class;
    }
}
