package com.nd.sdp.im.transportlayer.packet.send;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.Dispatch;
import com.nd.sdp.im.protobuf.rpc.Package.Body;
import com.nd.sdp.im.protobuf.rpc.Package.RequestMsg;
import com.nd.sdp.im.protobuf.rpc.Persistence;
import com.nd.sdp.im.transportlayer.Utils.MessageHelper;
import com.nd.sdp.im.transportlayer.Utils.MessagePriority;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the history of a conversation (method 28723): {@code count} messages from message id
 * {@code seqId} in {@code direction} (0 older, 1 newer).
 */
public class GetConvMsgPacket extends SDPBaseSendPacket {

    public static final int METHOD_ID = 28723;

    private final String convId;
    private final long seqId;
    private final int count;
    private final int direction;

    public GetConvMsgPacket(String convId, long seqId, int count, int direction) {
        super(MessagePriority.MIDDLE, 60, 1);
        this.convId = convId;
        this.seqId = seqId;
        this.count = count;
        this.direction = direction;
        mNeedReserveToNextConnection = false;
    }

    @Override
    public SDPBaseSendPacket genNewPacketCopy() {
        GetConvMsgPacket packet = new GetConvMsgPacket(convId, seqId, count, direction);
        packet.copyRetryTime(this);
        return packet;
    }

    @Override
    public byte[] getBody() {
        printPacketInfo();
        Dispatch.GetConvMsgRequest request = Dispatch.GetConvMsgRequest.newBuilder()
                .setConvMsgId(seqId).setCount(count).setDirection(direction).build();
        RequestMsg requestMsg = RequestMsg.newBuilder().setMethodId(METHOD_ID).setSeq(getSeq())
                .setData(request.toByteString()).build();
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
            mNotification.onGetConvMessageFailed(convId, seqId, count);
            return;
        }
        try {
            Dispatch.GetConvMsgResponse response = Dispatch.GetConvMsgResponse.parseFrom(data.getData());
            List<SDPConvMessage> messages = new ArrayList<>();
            for (Persistence.ConvMsg msg : response.getMsgList()) {
                SDPConvMessage message = MessageHelper.getConvMessageFromData(msg);
                if (message != null) {
                    message.setQosFlag(msg.getQosFlag());
                    messages.add(message);
                }
            }
            mNotification.onGetConvMessageResponse(convId, messages);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            mNotification.onGetConvMessageFailed(convId, seqId, count);
        }
    }

    @Override
    public void onSendFailed() {
        mNotification.onGetConvMessageFailed(convId, seqId, count);
    }
}
