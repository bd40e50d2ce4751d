/*
 * Turns a partner read-cursor notice for a peer-to-peer conversation into a ConvReadCursor and
 * passes it to the listener. The conversation id comes from the packet's sender URI. If the packet
 * is null or that id is empty, nothing is decoded or sent.
 */
package com.nd.sdp.im.transportlayer.packet.receive;

import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.Dispatch;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 P2P 会话的对方已读位置通知
 */

public class PartnerReadCursorDispatchPacketHandler extends BaseDispatchPacketHandler {

    public PartnerReadCursorDispatchPacketHandler() {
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

        try {
            // Resolved before parsing, so a packet with no usable sender URI skips decoding
            // entirely.
            String convId = PacketHelper.getConversationID(data.getFromUri());
            if (TextUtils.isEmpty(convId)) {
                return;
            }

            Dispatch.PartnerReadCursorNotify partnerReadCursorNotify = Dispatch.PartnerReadCursorNotify.parseFrom(data.getData());
            // Pairs the conversation id from the URI with the cursor and time carried in the
            // payload.
            ConvReadCursor readCursor = new ConvReadCursor(convId, partnerReadCursorNotify.getCursor(), partnerReadCursorNotify.getTime());
            mNotification.onPartnerReadCursorDispatch(readCursor);
        } catch (InvalidProtocolBufferException e) {
            // Malformed payloads only print a stack trace, and the listener is not called.
            e.printStackTrace();
        }
    }
}
