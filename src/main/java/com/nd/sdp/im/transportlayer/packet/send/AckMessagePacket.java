/*
 * Builds the request that acknowledges one inbox message to the server for a given user id. The
 * constructor validates the user id and the message's inbox id, then marks the packet as needing
 * no server reply and not kept for the next connection. getBody wraps an AckInboxMsgRequest in an
 * RPC request addressed to the user's URI and frames it for transport. Responses and send failures
 * are only logged.
 */
package com.nd.sdp.im.transportlayer.packet.send;

import android.text.TextUtils;

import com.nd.sdp.im.protobuf.rpc.Package.Body;
import com.nd.sdp.im.protobuf.rpc.Package.RequestMsg;
import com.nd.sdp.im.protobuf.rpc.Sync;
import com.nd.sdp.im.transportlayer.Utils.MessagePriority;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 用户ACK消息
重试方案：1次重发，超时1分钟
 */
public class AckMessagePacket extends SDPMessageSendPacket {

    private static final String logTag = AckMessagePacket.class.getSimpleName();
    /**
     * Always positive once construction succeeds; genNewPacketCopy reuses it for the copy.
     */
    private long uid = 0;

    public AckMessagePacket(long user_id, IMessage message) {
        // Middle priority, with 60 and 1 passed as timeout and retry limit, matching the
        // one-resend, one-minute scheme in the class comment.
        super(message, MessagePriority.MIDDLE, 60, 1);
        if (user_id <= 0) {
            throw new IllegalArgumentException("Uid argument illegal.");
        }
        // Only messages that already carry an inbox id can be acknowledged, because that id is the
        // whole payload of the request.
        if (message.getInboxMsgId() <= 0) {
            throw new IllegalArgumentException("Message inbox msg id illegal.");
        }

        uid = user_id;
        // Set after the super call so these flags override the parent defaults for this packet.
        mNeedAck = false;
        mNeedReserveToNextConnection = false;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public SDPBaseSendPacket genNewPacketCopy() {
        // The copy is rebuilt through the constructor, so the same argument checks run again
        // before copyRetryTime is applied from this packet.
        AckMessagePacket ack = new AckMessagePacket(uid, this.mMessage);
        ack.copyRetryTime(this);
        return ack;
    }

    @Override
    protected void printPacketInfo() {
        TransportLogUtils.UploadLogW(logTag, "Packet Seq:" + this.getSeq() + " inboxid:" + mMessage.getInboxMsgId());
    }

    @Override
    public byte[] getBody() {
        printPacketInfo();
        byte[] ret = null;
        String strUid = String.valueOf(uid);
        long inboxMsgId = mMessage.getInboxMsgId();
        // A positive uid always gives a non-empty string, so this mainly guards the inbox id read
        // just above; if the check fails, getBody returns null.
        if (!TextUtils.isEmpty(strUid) && (inboxMsgId > 0)) {
            Sync.AckInboxMsgRequest req_ack = Sync.AckInboxMsgRequest.newBuilder().setInboxMsgId(inboxMsgId).build();

            // The RPC method id and this packet's sequence number wrap the serialized ack request.
            RequestMsg requestmsg = RequestMsg.newBuilder()
                    .setMethodId(20501).setSeq(this.getSeq())
                    .setData(req_ack.toByteString()).build();

            // The single target is the user URI built from the stored uid.
            com.nd.sdp.im.protobuf.rpc.Package.Uri uriDestination = CreateCommonRes.createUriResourceUser(strUid);
            Body body = Body.newBuilder().addTargets(uriDestination).addMsgs(requestmsg.toByteString()).build();

            byte[] bodyArrays = body.toByteArray();
            ret = PacketHelper.genTransportByteStream(bodyArrays);
        }
        return ret;
    }

    @Override
    public void onServerResponse(MsgData data) {
        if (data == null) {
            return;
        }

        printResponseInfo(data);

        // A non-200 status is only logged; nothing here retries or notifies the listener.
        if (data.getStatusCode() == 200) {
            //成功
        } else {
            //失败
            TransportLogUtils.UploadLogW(logTag, "ack message return failed");
        }
    }

    @Override
    public void onSendFailed() {
        // Logs the sequence number and conversation id; there is no retry or notification from
        // this method.
        TransportLogUtils.UploadLogW(logTag, "AckMessagePacket Failed, seq:" + this.getSeq() + " ConvId:" + this.mMessage.getConversationId());
    }

}
