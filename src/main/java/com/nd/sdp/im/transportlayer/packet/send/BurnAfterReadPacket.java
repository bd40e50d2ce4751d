package com.nd.sdp.im.transportlayer.packet.send;

import com.nd.sdp.im.protobuf.rpc.Dispatch;
import com.nd.sdp.im.protobuf.rpc.Package.Body;
import com.nd.sdp.im.protobuf.rpc.Package.RequestMsg;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;
import com.nd.sdp.im.transportlayer.cache.CachedPacket;
import com.nd.sdp.im.transportlayer.cache.CachedPacketType;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;

/**
 * Tells the server a burn-after-read message was read and is to be destroyed (method 28725). The
 * packet is cached until the server confirms it.
 */
public class BurnAfterReadPacket extends SDPMessageSendPacketSupportCache {

    public static final int METHOD_ID = 28725;

    public BurnAfterReadPacket(IMessage message) {
        super(message);
        if (message.getMsgId() <= 0) {
            throw new IllegalArgumentException("Message msgId illegal.");
        }
        cache();
    }

    public BurnAfterReadPacket(CachedPacket cachedPacket) {
        super(cachedPacket);
    }

    @Override
    public int getPacketType() {
        return CachedPacketType.BURN_AFTER_READ;
    }

    @Override
    public SDPBaseSendPacket genNewPacketCopy() {
        BurnAfterReadPacket packet = new BurnAfterReadPacket(mMessage);
        packet.copyRetryTime(this);
        return packet;
    }

    @Override
    public byte[] getBody() {
        printPacketInfo();
        Dispatch.BurnConvMsgRequest request = Dispatch.BurnConvMsgRequest.newBuilder()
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
            if (mCachedPacket != null) {
                mCachedPacketOperator.delete(mCachedPacket);
                mCachedPacket = null;
            }
            mNotification.onBurnMessageResponse(new BaseSdpMessage(mMessage), 0, mMessage.getLocalMsgID());
        } else {
            mNotification.onBurnMessageFailed(new BaseSdpMessage(mMessage));
        }
    }

    @Override
    public void onSendFailed() {
        mNotification.onBurnMessageFailed(new BaseSdpMessage(mMessage));
    }
}
