/*
 * IControlBodyCreator service linking LIVE_CONNECT_RESULT to LiveConnectResultControlBody so the
 * result body is registered through @Service; @Keep stops code shrinking from removing the class.
 */
package com.torsavio.chatroom.core.im.msgtype;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.android.coresdk.message.body.interfaces.IControlBodyCreator;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * connect result message body creator.
 */

@Keep
@Service(IControlBodyCreator.class)
public class LiveConnectResultBodyCreator implements IControlBodyCreator {

    public LiveConnectResultBodyCreator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @NonNull
    @Override
    public String getControlType() {
        // Same constant the body writes under "cmd", so type and payload cannot disagree.
        return LiveConnectResultControlBody.CMD;
    }

    @NonNull
    @Override
    public Class<? extends ControlBody> getControlBodyClass() {
        return LiveConnectResultControlBody.class;
    }
}
