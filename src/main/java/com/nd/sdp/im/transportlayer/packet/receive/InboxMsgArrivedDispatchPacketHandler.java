/*
 * Handles the arrival of a single inbox message. It checks that the sender URI yields a
 * conversation id, decodes the notice, converts it to an SDPArriveMessage and hands it to the
 * listener's onOneMessageArrived. A null packet, an empty conversation id, a null conversion or
 * malformed bytes all end the call without a notification, and the last case also logs an error.
 */
package com.nd.sdp.im.transportlayer.packet.receive;

import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.Sync;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.MessageHelper;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 用户Inbox消息到达通知
 */
public class InboxMsgArrivedDispatchPacketHandler extends BaseDispatchPacketHandler {

    private static final String logTag = InboxMsgArrivedDispatchPacketHandler.class.getSimpleName();

    public InboxMsgArrivedDispatchPacketHandler() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onReceived(MsgData data) {
        if (data == null) {
            return;
        }

        printServerDispatchBriefInfo(data);

        Sync.InboxMsgArrivedNotify inboxMsgArrivedNotify = null;
        try {
            // The conversation id acts only as a gate: packets whose sender URI gives none are
            // ignored, and the id itself is not passed to the notification.
            String convId = PacketHelper.getConversationID(data.getFromUri());
            if (TextUtils.isEmpty(convId)) {
                return;
            }
            inboxMsgArrivedNotify = Sync.InboxMsgArrivedNotify.parseFrom(data.getData());
            SDPArriveMessage inboxMsgArrivedNotify2ArriveMessage = MessageHelper.genArriveMessageBody(inboxMsgArrivedNotify);
            // A null conversion is dropped without any log.
            if(inboxMsgArrivedNotify2ArriveMessage != null)
                mNotification.onOneMessageArrived(inboxMsgArrivedNotify2ArriveMessage);
        } catch (InvalidProtocolBufferException e) {
            // Parse failures are both printed and written to the error log with the exception
            // message.
            e.printStackTrace();
            IMLogger.e(logTag, "onReceived error:" + e.getMessage());
        }
    }
}
