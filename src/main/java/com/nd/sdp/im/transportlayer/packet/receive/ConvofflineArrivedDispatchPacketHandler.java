/*
 * Decodes a dispatch packet announcing offline messages for subscribed conversations and converts
 * each entry into an SDPSubscribedConv. It then passes the batch, together with the current user
 * URI, to the shared notification listener. A null packet, a notice with zero entries, or bytes
 * that fail to parse all end the call without a notification.
 */
package com.nd.sdp.im.transportlayer.packet.receive;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.Dispatch;
import com.nd.sdp.im.transportlayer.ITransportLayerManager;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.MessageHelper;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPSubscribedConv;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * 指定群的离线消息到达通知
 */

public class ConvofflineArrivedDispatchPacketHandler extends BaseDispatchPacketHandler {
    public ConvofflineArrivedDispatchPacketHandler() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onReceived(MsgData data) {
        if (data == null) {
            return;
        }

        IMLogger.d("BigConvMessageComplete", "big conv offline message received");
        printServerDispatchBriefInfo(data);

        try {
            Dispatch.ConvofflineArrivedNotify notify = Dispatch.ConvofflineArrivedNotify.parseFrom(data.getData());
            // An empty subconv list produces no callback, so the listener is only called for
            // notices that name at least one conversation.
            if (notify.getSubconvCount() != 0) {
                List<Dispatch.SubscribedConv> subconvList = notify.getSubconvList();
                ArrayList<SDPSubscribedConv> msgList = new ArrayList<SDPSubscribedConv>();
                for (Dispatch.SubscribedConv item : subconvList) {
                    SDPSubscribedConv msg = MessageHelper.getSubscribedConvMessageFromData(item);
                    // Entries the helper cannot convert are skipped, so msgList may be shorter
                    // than the notice's count, or even empty, while the callback still fires.
                    if (msg != null) {
                        msgList.add(msg);
                    }
                }
                // Stays 0 when no transport manager exists. Otherwise the URI string is parsed
                // with Long.parseLong, which throws NumberFormatException for non-numeric text,
                // and only InvalidProtocolBufferException is caught below.
                long currentUri = 0;
                ITransportLayerManager transportManager = TransportLayerFactory.getInstance().getTransportManager();
                if(transportManager != null)
                {
                    currentUri = Long.parseLong(transportManager.getCurrentURI());
                }
                mNotification.onBigConvOfflineArrived(msgList, currentUri);
            }
        } catch (InvalidProtocolBufferException e) {
            // Malformed payload bytes only print a stack trace; no notification is sent.
            e.printStackTrace();
        }
    }
}
