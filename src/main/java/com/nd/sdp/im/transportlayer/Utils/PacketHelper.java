/*
 * Helpers for the packet path between raw bytes and MsgData. createMsgData and
 * genTransportByteStream pass bytes through the current auth provider's decode and encode.
 * procNewPacketArrived parses the protobuf Package.Body, copies request or response fields into
 * the given MsgData and notifies the packet observer. The remaining helpers read the conversation
 * id and type from a URI's resource data, build a one-line message summary for logs, log a
 * response's status, and compare a session id with the live connection's.
 */
package com.nd.sdp.im.transportlayer.Utils;

import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.Common;
import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;
import com.nd.sdp.im.transportlayer.auth.EncryptFactory;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.im.transportlayer.innnerManager.IPacketTransportObserver;
import com.nd.sdp.im.transportlayer.innnerManager.TransportLayerInnerFactory;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class PacketHelper {
    public PacketHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns an empty id when the URI is null, carries no resource data, or holds data that does
     * not parse as UriResourceConversation; parse errors are printed.
     */
    public static String getConversationID(com.nd.sdp.im.protobuf.rpc.Package.Uri uri) {
        String id = "";
        if (uri != null) {
            try {
                if (uri.hasResourceData()) {
                    Common.UriResourceConversation res = Common.UriResourceConversation.parseFrom(uri.getResourceData());
                    id = res.getConvid();
                }
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }

        return id;
    }

    /**
     * Same parsing as getConversationID, but yields the conversation type, with 0 for every
     * failure case.
     */
    public static int getConversationType(com.nd.sdp.im.protobuf.rpc.Package.Uri uri) {
        int id = 0;
        try {
            if (uri != null && uri.hasResourceData()) {
                Common.UriResourceConversation res = Common.UriResourceConversation.parseFrom(uri.getResourceData());
                id = res.getConvtype();
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

        return id;
    }

    /**
     * 获取消息摘要。
     * 如果需要修改{@link IMessage}的字段，请在此类中修改以维护统一格式
     *
     * @param msg IMessage实例
     * @return 消息摘要
     */
    public static String getNormalMsgSummary(IMessage msg) {
        if (msg == null) {
            return null;
        }
        // Produces one line in this fixed field order, such as ConvID:c1 MsgID:5 LocalMsgID:...
        // IsResend:false.
        StringBuilder builder = new StringBuilder();
        builder.append("ConvID:").append(msg.getConversationId());
        builder.append(" MsgID:").append(msg.getMsgId());
        builder.append(" LocalMsgID:").append(msg.getLocalMsgID());
        builder.append(" Time:").append(msg.getTime());
        builder.append(" InboxMsgID:").append(msg.getInboxMsgId());
        builder.append(" Seq:").append(msg.getSeq());
        builder.append(" ContentType:").append(msg.getContentType());
        builder.append(" MsgSeq:").append(msg.getMsgSeq());
        builder.append(" IsResend:").append(msg.getResend());

        return builder.toString();
    }

    /**
     * 通过认证提供者编码 MsgData 字节流
     *
     * @param msgDataStream 二进制 msgdata
     * @return 编码之后的字节流
     */
    public static byte[] genTransportByteStream(byte[] msgDataStream) {
        return EncryptFactory.getInstance().getAuthProvider().encodeData(1, msgDataStream);
    }


    public static void printMsgDataBriefInfo(String desc, MsgData msgData) {
        if (msgData == null || TextUtils.isEmpty(desc)) {
            return;
        }

        // Status 200 gets the short form; any other status also appends the payload decoded as
        // UTF-8, or an empty string when there is none. Both forms are logged at warn level.
        if (msgData.getStatusCode() != 200) {
            ByteString byteString = msgData.getData();
            String ste = (byteString != null ? byteString.toStringUtf8() : "");
            String msg = "Response Seq:" + msgData.getSeq() + " StatusCode:" + msgData.getStatusCode() + " ErrorMsg:" + msgData.getErrMsg() + " data=" + ste;
            TransportLogUtils.UploadLogW(desc, msg);
        } else {
            String msg = "Response Seq:" + msgData.getSeq() + " StatusCode:" + msgData.getStatusCode() + " ErrorMsg:" + msgData.getErrMsg();
            TransportLogUtils.UploadLogW(desc, msg);
        }
    }

    public static boolean isCurrentSession(long sessionId) {
        long currentSessionId = TransportLayerInnerFactory.getInstance().getConnectionOperator().getSessionID();
        // Zero means no session on either side, so two zeros never match: current 7 and argument 7
        // give true, while current 0 and argument 0 give false.
        return !(currentSessionId == 0)
                && !(sessionId == 0)
                && currentSessionId == sessionId;
    }

    public static MsgData createMsgData(byte msgID, byte[] stream, int len) {
        return EncryptFactory.getInstance().getAuthProvider().decodeData(msgID, stream, len);
    }

    public static void procNewPacketArrived(MsgData msgData) {
        try {
            // Any exception from here on, including a body or inner message that fails to parse,
            // is caught below and logged, and it ends processing of the remaining inner messages.
            com.nd.sdp.im.protobuf.rpc.Package.Body body = com.nd.sdp.im.protobuf.rpc.Package.Body.parseFrom(msgData.getBody());
            // 若有 From 值，则上抛到结构体中
            if (body.hasFrom()) {
                msgData.setFromUri(body.getFrom());
            }

            // Each inner message is applied to the same MsgData object, and the observer is
            // notified once per inner message with that instance, so fields a later message lacks
            // keep the earlier message's values.
            List<ByteString> bodyStrings = body.getMsgsList();
            for (ByteString bodyString : bodyStrings) {
                // op 1：请求，2：应答
                if (msgData.getOp() == 1) {
                    com.nd.sdp.im.protobuf.rpc.Package.RequestMsg request = com.nd.sdp.im.protobuf.rpc.Package.RequestMsg.parseFrom(bodyString);
                    applyRequest(msgData, request);
                } else if (msgData.getOp() == 2) {
                    com.nd.sdp.im.protobuf.rpc.Package.ResponseMsg resp = com.nd.sdp.im.protobuf.rpc.Package.ResponseMsg.parseFrom(bodyString);
                    applyResponse(msgData, resp);
                }
                // The observer is fetched and notified even when op is neither 1 nor 2; MsgData
                // then carries only what it already had plus the from URI.
                IPacketTransportObserver observer = TransportLayerInnerFactory.getInstance().getPacketTransportObserver();

                if (observer != null) {
                    observer.onPacketReceived(msgData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            TransportLogUtils.UploadLogE("PacketHelper", "procNewPacketArrived exception error:" + e.getMessage());
        }
    }

    /**
     * Copies the method id and data only when present, leaving earlier values in place otherwise.
     */
    private static void applyRequest(final MsgData msgData, com.nd.sdp.im.protobuf.rpc.Package.RequestMsg request) {
        if (request.hasMethodId()) {
            msgData.setMethodId(request.getMethodId());
        }
        if (request.hasData()) {
            msgData.setData(request.getData());
        }
    }

    /**
     * seq is copied even when absent, so it then takes the field's default. Status code, error
     * message and data are copied only when present, so a response without an error code keeps the
     * status MsgData already had.
     */
    private static void applyResponse(final MsgData msgData, com.nd.sdp.im.protobuf.rpc.Package.ResponseMsg resp) {
        msgData.setSeq(resp.getSeq());
        if (resp.hasErrCode()) {
            msgData.setStatusCode(resp.getErrCode());
        }
        if (resp.hasErrMsg()) {
            msgData.setErrMsg(resp.getErrMsg());
        }
        if (resp.hasData()) {
            msgData.setData(resp.getData());
        }
    }



}
