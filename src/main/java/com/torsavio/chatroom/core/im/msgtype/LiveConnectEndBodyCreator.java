/*
 * IControlBodyCreator service that pairs LIVE_CONNECT_END with LiveConnectEndControlBody; @Keep
 * retains the class through shrinking so the @Service registration can find it.
 */
package com.torsavio.chatroom.core.im.msgtype;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.android.coresdk.message.body.interfaces.IControlBodyCreator;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 连麦完成消息类创建器
 *
 */
@Keep
@Service(IControlBodyCreator.class)
public class LiveConnectEndBodyCreator implements IControlBodyCreator {

    public LiveConnectEndBodyCreator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @NonNull
    @Override
    public String getControlType() {
        // Uses the body's constant, keeping the type equal to the "cmd" the body writes.
        return LiveConnectEndControlBody.CMD;
    }

    @NonNull
    @Override
    public Class<? extends ControlBody> getControlBodyClass() {
        return LiveConnectEndControlBody.class;
    }
}
