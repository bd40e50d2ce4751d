package com.torsavio.chatroom.core.im.msgtype;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.android.coresdk.message.body.interfaces.IControlBodyCreator;
import com.nd.sdp.android.serviceloader.annotation.Service;

/**
 * Lets the IM core decode "LIVE_VIP_BARRAGE" control messages of a live chat room into LiveVipBarrageControlBody.
 */
@Keep
@Service(IControlBodyCreator.class)
public class LiveVipBarrageBodyCreator implements IControlBodyCreator {

    @NonNull
    @Override
    public String getControlType() {
        return LiveVipBarrageControlBody.CMD;
    }

    @NonNull
    @Override
    public Class<? extends ControlBody> getControlBodyClass() {
        return LiveVipBarrageControlBody.class;
    }
}
