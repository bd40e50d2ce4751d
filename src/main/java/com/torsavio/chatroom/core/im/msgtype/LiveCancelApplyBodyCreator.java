/*
 * Registers the cancel-apply-connect body as an IControlBodyCreator service. @Service publishes it
 * for the service loader, @Keep stops code shrinking from removing it, and the two getters pair
 * LiveCancelApplyConnectControlBody's command string with that class.
 */
package com.torsavio.chatroom.core.im.msgtype;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.android.coresdk.message.body.interfaces.IControlBodyCreator;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 取消申请连麦消息类创建器
 *
 */

@Keep
@Service(IControlBodyCreator.class)
public class LiveCancelApplyBodyCreator implements IControlBodyCreator {

    public LiveCancelApplyBodyCreator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    @NonNull
    public String getControlType() {
        // Reads the body's own constant, so the type stays equal to the "cmd" value that body
        // writes.
        return LiveCancelApplyConnectControlBody.CMD;
    }

    @Override
    @NonNull
    public Class<? extends ControlBody> getControlBodyClass() {
        return LiveCancelApplyConnectControlBody.class;
    }
}
