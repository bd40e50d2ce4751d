package com.nd.sdp.im.transportlayer.packet.send;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.Dispatch;
import com.nd.sdp.im.protobuf.rpc.Package.Body;
import com.nd.sdp.im.protobuf.rpc.Package.RequestMsg;
import com.nd.sdp.im.protobuf.rpc.Persistence;
import com.nd.sdp.im.transportlayer.Utils.MessagePriority;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks how many receivers have not read each of some messages (method 28730).
 */
public class GetConvMsgReceiptSummaryPacket extends SDPBaseSendPacket {

    public static final int METHOD_ID = 28730;

    private final String convId;
    private final long[] msgIds;

    public GetConvMsgReceiptSummaryPacket(String convId, long[] msgIds) {
        super(MessagePriority.MIDDLE, 60, 1);
        if (convId == null || msgIds == null || msgIds.length == 0) {
            throw new IllegalArgumentException("Params convId and msgIds can not be empty.");
        }
        this.convId = convId;
        this.msgIds = msgIds;
        mNeedReserveToNextConnection = false;
    }

    @Override
    public SDPBaseSendPacket genNewPacketCopy() {
        GetConvMsgReceiptSummaryPacket packet = new GetConvMsgReceiptSummaryPacket(convId, msgIds);
        packet.copyRetryTime(this);
        return packet;
    }

    @Override
    public byte[] getBody() {
        printPacketInfo();
        Dispatch.GetConvMsgReceiptSummaryRequest.Builder request = Dispatch.GetConvMsgReceiptSummaryRequest.newBuilder();
        for (long id : msgIds) {
            request.addConvMsgId(id);
        }
        RequestMsg requestMsg = RequestMsg.newBuilder().setMethodId(METHOD_ID).setSeq(getSeq())
                .setData(request.build().toByteString()).build();
        Body body = Body.newBuilder().addTargets(CreateCommonRes.createDispUriResourceConversation(convId))
                .addMsgs(requestMsg.toByteString()).build();
        return PacketHelper.genTransportByteStream(body.toByteArray());
    }

    @Override
    public void onServerResponse(MsgData data) {
        if (data == null) {
            return;
        }
        printResponseInfo(data);
        if (data.getStatusCode() != 200) {
            mNotification.onGetConvMsgReceiptSummaryFailed();
            return;
        }
        try {
            Dispatch.GetConvMsgReceiptSummaryResponse response = Dispatch.GetConvMsgReceiptSummaryResponse.parseFrom(data.getData());
            List<ReceiptSummary> list = new ArrayList<>();
            for (Persistence.ReceiptSummary summary : response.getSummaryList()) {
                list.add(new ReceiptSummary(summary.getConvMsgId(), summary.getUnreadNum()));
            }
            mNotification.onGetConvMsgReceiptSummaryResponse(convId, list);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            mNotification.onGetConvMsgReceiptSummaryFailed();
        }
    }

    @Override
    public void onSendFailed() {
        mNotification.onGetConvMsgReceiptSummaryFailed();
    }
}
