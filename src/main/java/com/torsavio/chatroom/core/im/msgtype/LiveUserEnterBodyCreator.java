package com.torsavio.chatroom.core.im.msgtype;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.android.coresdk.message.body.interfaces.IControlBodyCreator;
import com.nd.sdp.android.serviceloader.annotation.Service;

/**
 * Lets the IM core decode "LIVE_USER_ENTER" control messages of a live chat room into LiveUserEnterControlBody.
 */
@Keep
@Service(IControlBodyCreator.class)
public class LiveUserEnterBodyCreator implements IControlBodyCreator {

    @NonNull
    @Override
    public String getControlType() {
        return LiveUserEnterControlBody.CMD;
    }

    @NonNull
    @Override
    public Class<? extends ControlBody> getControlBodyClass() {
        return LiveUserEnterControlBody.class;
    }
}
