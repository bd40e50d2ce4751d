package com.torsavio.chatroom.core.im.msgtype;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.android.coresdk.message.body.interfaces.IControlBodyCreator;
import com.nd.sdp.android.serviceloader.annotation.Service;

/**
 * Lets the IM core decode "LIVE_ANCHOR_NETWORK_STATUS" control messages of a live chat room into LiveNetworkStatusBody.
 */
@Keep
@Service(IControlBodyCreator.class)
public class LiveNetworkStatusBodyCreator implements IControlBodyCreator {

    @NonNull
    @Override
    public String getControlType() {
        return LiveNetworkStatusBody.CMD;
    }

    @NonNull
    @Override
    public Class<? extends ControlBody> getControlBodyClass() {
        return LiveNetworkStatusBody.class;
    }
}
