package com.nd.sdp.im.transportlayer.packet.send;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.Dispatch;
import com.nd.sdp.im.protobuf.rpc.Package.Body;
import com.nd.sdp.im.protobuf.rpc.Package.RequestMsg;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.MessagePriority;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the user's read position in several conversations (method 28726); the answer is
 * reported as messages read.
 */
public class GetConvReadCursorBatchPacket extends SDPBaseSendPacket {

    public static final int METHOD_ID = 28726;

    private final List<String> convIds;

    public GetConvReadCursorBatchPacket(List<String> convIds) {
        super(MessagePriority.MIDDLE, 60, 1);
        if (convIds == null || convIds.isEmpty()) {
            throw new IllegalArgumentException("Param convIds can not be empty.");
        }
        this.convIds = convIds;
        mNeedReserveToNextConnection = false;
    }

    @Override
    public SDPBaseSendPacket genNewPacketCopy() {
        GetConvReadCursorBatchPacket packet = new GetConvReadCursorBatchPacket(convIds);
        packet.copyRetryTime(this);
        return packet;
    }

    @Override
    public byte[] getBody() {
        printPacketInfo();
        Dispatch.GetConvReadCursorBatchRequest request = Dispatch.GetConvReadCursorBatchRequest.newBuilder()
                .addAllConvids(convIds).build();
        RequestMsg requestMsg = RequestMsg.newBuilder().setMethodId(METHOD_ID).setSeq(getSeq())
                .setData(request.toByteString()).build();
        String uid = TransportLayerFactory.getInstance().getTransportManager().getCurrentURI();
        Body body = Body.newBuilder().addTargets(CreateCommonRes.createUriResourceUser(uid))
                .addMsgs(requestMsg.toByteString()).build();
        return PacketHelper.genTransportByteStream(body.toByteArray());
    }

    @Override
    public void onServerResponse(MsgData data) {
        if (data == null || data.getStatusCode() != 200) {
            return;
        }
        printResponseInfo(data);
        try {
            Dispatch.GetConvReadCursorBatchResponse response = Dispatch.GetConvReadCursorBatchResponse.parseFrom(data.getData());
            List<ConvReadCursor> cursors = new ArrayList<>();
            for (Dispatch.ConvReadCursor cursor : response.getCursorsList()) {
                cursors.add(new ConvReadCursor(cursor.getConv().getConvid(), cursor.getCursor(), cursor.getTime()));
            }
            mNotification.onMessageRead(cursors);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSendFailed() {
    }
}
