package com.nd.sdp.im.transportlayer.packet.send;

import com.nd.sdp.im.protobuf.rpc.Dispatch;
import com.nd.sdp.im.protobuf.rpc.Package.Body;
import com.nd.sdp.im.protobuf.rpc.Package.RequestMsg;
import com.nd.sdp.im.transportlayer.Utils.MessagePriority;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;

/**
 * Recalls a sent message (method 28724).
 */
public class RecallMsgPacket extends SDPMessageSendPacket {

    public static final int METHOD_ID = 28724;

    public RecallMsgPacket(IMessage message) {
        super(message, MessagePriority.HIGH, 60, 1);
    }

    @Override
    public SDPBaseSendPacket genNewPacketCopy() {
        RecallMsgPacket packet = new RecallMsgPacket(mMessage);
        packet.copyRetryTime(this);
        return packet;
    }

    @Override
    public byte[] getBody() {
        printPacketInfo();
        Dispatch.RecallConvMsgRequest request = Dispatch.RecallConvMsgRequest.newBuilder()
                .setConvMsgId(mMessage.getMsgId()).build();
        RequestMsg requestMsg = RequestMsg.newBuilder().setMethodId(METHOD_ID).setSeq(getSeq())
                .setData(request.toByteString()).build();
        Body body = Body.newBuilder()
                .addTargets(CreateCommonRes.createDispUriResourceConversation(mMessage.getConversationId()))
                .addMsgs(requestMsg.toByteString()).build();
        return PacketHelper.genTransportByteStream(body.toByteArray());
    }

    @Override
    public void onServerResponse(MsgData data) {
        if (data == null) {
            return;
        }
        printResponseInfo(data);
        if (data.getStatusCode() == 200) {
            mNotification.onRecallMessageResponse(new BaseSdpMessage(mMessage), String.valueOf(mMessage.getMsgId()));
        } else {
            mNotification.onRecallMessageFailed(new BaseSdpMessage(mMessage));
        }
    }

    @Override
    public void onSendFailed() {
        mNotification.onRecallMessageFailed(new BaseSdpMessage(mMessage));
    }
}
