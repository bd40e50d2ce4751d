package com.nd.sdp.im.transportlayer.packet.send;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.Dispatch;
import com.nd.sdp.im.protobuf.rpc.Package.Body;
import com.nd.sdp.im.protobuf.rpc.Package.RequestMsg;
import com.nd.sdp.im.transportlayer.Utils.MessagePriority;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;

/**
 * Asks for the id of the last message the user read in the message's conversation (method 28722).
 */
public class GetMaxReadConvMsgIDPacket extends SDPMessageSendPacket {

    public static final int METHOD_ID = 28722;

    public GetMaxReadConvMsgIDPacket(IMessage message) {
        super(message, MessagePriority.MIDDLE, 60, 1);
        mNeedReserveToNextConnection = false;
    }

    @Override
    public SDPBaseSendPacket genNewPacketCopy() {
        GetMaxReadConvMsgIDPacket packet = new GetMaxReadConvMsgIDPacket(mMessage);
        packet.copyRetryTime(this);
        return packet;
    }

    @Override
    public byte[] getBody() {
        printPacketInfo();
        RequestMsg requestMsg = RequestMsg.newBuilder().setMethodId(METHOD_ID).setSeq(getSeq())
                .setData(Dispatch.GetMaxReadConvMsgIdRequest.newBuilder().build().toByteString()).build();
        Body body = Body.newBuilder()
                .addTargets(CreateCommonRes.createDispUriResourceConversation(mMessage.getConversationId()))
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
            long id = Dispatch.GetMaxReadConvMsgIdResponse.parseFrom(data.getData()).getConvMsgId();
            mNotification.onGetMaxReadConvMsgIDResponse(mMessage.getConversationId(), id);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSendFailed() {
    }
}
