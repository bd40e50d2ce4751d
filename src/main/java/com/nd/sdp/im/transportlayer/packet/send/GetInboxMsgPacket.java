package com.nd.sdp.im.transportlayer.packet.send;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.Package.Body;
import com.nd.sdp.im.protobuf.rpc.Package.RequestMsg;
import com.nd.sdp.im.protobuf.rpc.Sync;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.MessageHelper;
import com.nd.sdp.im.transportlayer.Utils.MessagePriority;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches messages from the user's inbox (method 20502): {@code count} messages after inbox id
 * {@code seqId}. The answer is an {@code InboxMsgArrivedNotifyBatch}.
 */
public class GetInboxMsgPacket extends SDPBaseSendPacket {

    public static final int METHOD_ID = 20502;

    private final long seqId;
    private final int count;

    public GetInboxMsgPacket(long seqId, int count) {
        super(MessagePriority.HIGH, 60, 1);
        this.seqId = seqId;
        this.count = count;
        mNeedReserveToNextConnection = false;
    }

    @Override
    public SDPBaseSendPacket genNewPacketCopy() {
        GetInboxMsgPacket packet = new GetInboxMsgPacket(seqId, count);
        packet.copyRetryTime(this);
        return packet;
    }

    @Override
    public byte[] getBody() {
        printPacketInfo();
        Sync.GetInboxMsgRequest request = Sync.GetInboxMsgRequest.newBuilder()
                .setInboxMsgId(seqId).setCount(count).build();
        RequestMsg requestMsg = RequestMsg.newBuilder().setMethodId(METHOD_ID).setSeq(getSeq())
                .setData(request.toByteString()).build();
        String uid = TransportLayerFactory.getInstance().getTransportManager().getCurrentURI();
        Body body = Body.newBuilder().addTargets(CreateCommonRes.createUriResourceUser(uid))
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
            mNotification.onGetInboxMsgFailed(seqId, count);
            return;
        }
        try {
            Sync.InboxMsgArrivedNotifyBatch batch = Sync.InboxMsgArrivedNotifyBatch.parseFrom(data.getData());
            List<SDPArriveMessage> messages = new ArrayList<>();
            for (Sync.InboxMsgArrivedNotify msg : batch.getMsgList()) {
                SDPArriveMessage message = MessageHelper.genArriveMessageBody(msg);
                if (message != null) {
                    messages.add(message);
                }
            }
            mNotification.onGetInboxMsgResponse(messages);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            mNotification.onGetInboxMsgFailed(seqId, count);
        }
    }

    @Override
    public void onSendFailed() {
        mNotification.onGetInboxMsgFailed(seqId, count);
    }
}
