/*
 * Service-loaded IControlBodyCreator that ties the command LIVE_CHOOSE_LINKER to
 * LiveChooseLinkerControlBody; @Keep keeps the class through code shrinking so the @Service
 * registration still finds it.
 */
package com.torsavio.chatroom.core.im.msgtype;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.android.coresdk.message.body.interfaces.IControlBodyCreator;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 选人给人连麦消息类创建器
 *
 */

@Keep
@Service(IControlBodyCreator.class)
public class LiveChooseLinkerBodyCreator implements IControlBodyCreator {

    public LiveChooseLinkerBodyCreator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    @NonNull
    public String getControlType() {
        // Same constant the body writes under "cmd", which keeps the type and the payload in step.
        return LiveChooseLinkerControlBody.CMD;
    }

    @Override
    @NonNull
    public Class<? extends ControlBody> getControlBodyClass() {
        return LiveChooseLinkerControlBody.class;
    }
}
