/*
 * Service-loaded creator that tells the IM core which body class belongs to the LIVE_APPLY_CONNECT
 * control type. It reads both the type string and the class from LiveApplyConnectControlBody so
 * the two stay paired.
 */
package com.torsavio.chatroom.core.im.msgtype;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.android.coresdk.message.body.interfaces.IControlBodyCreator;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

@Keep
@Service(IControlBodyCreator.class)
public class LiveApplyConnectBodyCreator implements IControlBodyCreator {
    public LiveApplyConnectBodyCreator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @NonNull
    @Override
    public String getControlType() {
        return LiveApplyConnectControlBody.CMD;
    }

    @NonNull
    @Override
    public Class<? extends ControlBody> getControlBodyClass() {
        return LiveApplyConnectControlBody.class;
    }
}
