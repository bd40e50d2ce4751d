/*
 * Sends one batched request for partners' read cursors across a list of conversations, then turns
 * the reply into ConvReadCursor objects for the notification listener. The constructor requires a
 * non-empty partner list. getBody encodes every entry into the request and uses the first entry's
 * conversation id to build the dispatch target URI. onServerResponse parses the reply and reports
 * it through mNotification, and onSendFailed reports failure through mNotification as well.
 * genNewPacketCopy rebuilds the packet from the same list reference and carries over the retry
 * count.
 */
package com.nd.sdp.im.transportlayer.packet.send;

import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.Dispatch;
import com.nd.sdp.im.protobuf.rpc.Package.Body;
import com.nd.sdp.im.protobuf.rpc.Package.RequestMsg;
import com.nd.sdp.im.protobuf.rpc.Package.Uri;
import com.nd.sdp.im.protobuf.rpc.Persistence;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.aidl.instream.PartnerInfo;
import com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class GetPartnerReadCursorBatchPacket extends SDPBaseSendPacket {
    /**
     * Stored by reference without copying, so changes the caller makes to the list before getBody
     * runs change what is sent; never null or empty after construction.
     */
    private List<PartnerInfo> partnerInfos;
    private static final String logTag = GetPartnerReadCursorBatchPacket.class.getSimpleName();

    public GetPartnerReadCursorBatchPacket(List<PartnerInfo> partnerInfos) {
        // Rejected up front because getBody calls partnerInfos.get(0) to build the target URI,
        // which would fail on an empty list.
        if (null == partnerInfos || partnerInfos.isEmpty()) {
            throw new IllegalArgumentException("Param partnerInfos can not be empty.");
        }
        this.partnerInfos = partnerInfos;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public SDPBaseSendPacket genNewPacketCopy() {
        SDPBaseSendPacket newPacket = new GetPartnerReadCursorBatchPacket(partnerInfos);
        newPacket.copyRetryTime(this);
        return newPacket;
    }

    @Override
    public void onServerResponse(MsgData msgData) {
        if (null == msgData) {
            return;
        }
        printResponseInfo(msgData);
        try {
            // The reply is handled only when the sender URI yields a non-empty conversation id;
            // otherwise it is dropped and no callback fires.
            String uriStr = PacketHelper.getConversationID(msgData.getFromUri());
            if (!TextUtils.isEmpty(uriStr)) {
                Dispatch.GetPartnerReadCursorBatchResponse response = Dispatch.GetPartnerReadCursorBatchResponse
                        .parseFrom(msgData.getData());
                List<Dispatch.ConvReadCursor> cursors = response.getPartnerCursorsList();
                List<ConvReadCursor> readCursors = new ArrayList<ConvReadCursor>();
                // Each server cursor maps one-to-one, in order, onto a ConvReadCursor of
                // conversation id, cursor value and time; an empty cursor list still notifies with
                // an empty list.
                for (Dispatch.ConvReadCursor cursor : cursors) {
                    long wCursor = cursor.getCursor();
                    long timeStamp = cursor.getTime();
                    String convId = cursor.getConv().getConvid();
                    ConvReadCursor convReadCursor = new ConvReadCursor(convId, wCursor, timeStamp);
                    readCursors.add(convReadCursor);
                }
                mNotification.onGetPartnerReadCursorBatchResponse(readCursors);
            }
        } catch (InvalidProtocolBufferException e) {
            // A payload that fails to parse is only printed, so the listener gets neither a
            // response nor a failure callback.
            e.printStackTrace();
        }
    }

    @Override
    public void onSendFailed() {
        mNotification.onGetPartnerReadCursorBatchFailed();
    }

    @Override
    public byte[] getBody() {
        printPacketInfo();
        Dispatch.GetPartnerReadCursorBatchRequest.Builder builder = Dispatch.GetPartnerReadCursorBatchRequest
                .newBuilder();
        // Each partner becomes one Persistence.PartnerInfo entry carrying its conversation id and
        // uid, in list order.
        for (PartnerInfo partnerInfo : partnerInfos) {
            String convId = partnerInfo.getConvId();
            String partnerUid = partnerInfo.getUid();
            Persistence.PartnerInfo partnerInfoRes = Persistence.PartnerInfo.newBuilder()
                    .setConvid(convId)
                    .setUid(partnerUid)
                    .build();
            builder.addPartner(partnerInfoRes);
        }
        Dispatch.GetPartnerReadCursorBatchRequest dispatchRes = builder.build();
        RequestMsg requestMsg = RequestMsg.newBuilder()
                .setMethodId(28736)
                .setSeq(getSeq())
                .setData(dispatchRes.toByteString())
                .build();
        // The dispatch URI comes from the first entry only, whatever conversations the other
        // entries name.
        Uri uri = CreateCommonRes.createDispUriResourceConversation(partnerInfos.get(0).getConvId());
        Body body = Body.newBuilder()
                .addTargets(uri)
                .addMsgs(requestMsg.toByteString())
                .build();
        // The serialized Body, holding one target and one request message, is handed to
        // PacketHelper to produce the bytes for the transport.
        return PacketHelper.genTransportByteStream(body.toByteArray());
    }
}
