/*
 * Service-loaded creator that maps the CMD_BEGIN_LIVE_STREAMING control type to
 * LiveBeginStreamingControlBody.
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
public class LiveBeginStreamingBodyCreator implements IControlBodyCreator {
    public LiveBeginStreamingBodyCreator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @NonNull
    @Override
    public String getControlType() {
        // Written as a literal, so it must stay equal to BroadcastRoomLivingStartMsg.CMD for this
        // mapping and that message to refer to the same command.
        return "CMD_BEGIN_LIVE_STREAMING";
    }

    @NonNull
    @Override
    public Class<? extends ControlBody> getControlBodyClass() { return LiveBeginStreamingControlBody.class; }
}
