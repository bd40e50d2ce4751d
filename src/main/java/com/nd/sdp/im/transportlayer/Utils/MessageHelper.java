/*
 * Converts protobuf messages from the server into the transport layer's outstream message objects.
 * Conversation messages become SDPConvMessage, inbox arrival notifications become
 * SDPArriveMessage, and subscribed conversations become SDPSubscribedConv holding a list of
 * converted messages. In all three, attribute lists are flattened into a JSON object string by
 * attrs2String. The arrival path also reads the sender's platform type from the sender URI and
 * stamps the current user taken from the transport manager.
 */
package com.nd.sdp.im.transportlayer.Utils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.torsavio.smartbaseutils.utils.ListUtils;
import com.nd.sdp.im.protobuf.rpc.Common;
import com.nd.sdp.im.protobuf.rpc.Dispatch;
import com.nd.sdp.im.protobuf.rpc.Persistence;
import com.nd.sdp.im.protobuf.rpc.Sync;
import com.nd.sdp.im.transportlayer.ITransportLayerManager;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPSubscribedConv;
import com.nd.sdp.im.transportlayer.codec.ParseCommonRes;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageHelper {

    public MessageHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * A null or empty list gives {}. Each attribute becomes a member keyed by its key, and a
     * repeated key keeps the last value. An entry that JSONObject rejects is printed and skipped
     * while the rest are kept.
     */
    public static String attrs2String(List<Common.Attr> attrs) {
        JSONObject jsonObj = new JSONObject();
        if (!ListUtils.isEmpty(attrs)) {
            for (Common.Attr p : attrs) {
                try {
                    jsonObj.put(p.getKey(), p.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonObj.toString();
    }

    /**
     * Returns null only for null input; getSubscribedConvMessageFromData relies on this to drop
     * entries.
     */
    public static SDPConvMessage getConvMessageFromData(Persistence.ConvMsg msgdata) {
        if (msgdata == null) {
            return null;
        }

        return new SDPConvMessage(msgdata.getSenderUid(),
                msgdata.getConvMsgId(),
                msgdata.getMsgTime(),
                msgdata.getContent(),
                msgdata.getRecallFlag(),
                msgdata.getFlag(),
                attrs2String(msgdata.getAttrsList()));
    }

    public static SDPArriveMessage genArriveMessageBody(Sync.InboxMsgArrivedNotify msg) {
        if (msg == null) return null;

        String convid = msg.getConvid();
        com.nd.sdp.im.protobuf.rpc.Package.Uri sendUaUri = msg.getSenderUaUri();
        String strUid = null;
        // A sender URI that cannot be parsed is printed and leaves the sender uid null, and the
        // rest of the conversion still runs.
        try {
            strUid = PubFunction.conVerS2CUid(ParseCommonRes.parseResourceUserPointUri(sendUaUri));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Optional fields fall back explicitly: the inbox id is 0 when absent, and below, recall
        // is false when absent.
        long inboxMsgId = (msg.hasInboxMsgId() ? msg.getInboxMsgId() : 0);
        int convType = msg.getConvtype();
        long convMsgID = msg.getConvMsgId();
        long arriveTime = msg.getMsgTime();
        boolean read = msg.getRead();
        boolean ack = msg.getAck();
        boolean listen = msg.getListen();
        int platformType = getPlatformTypeFromUri(sendUaUri);
        long msgSeq = msg.getMsgSeq();
        int qosFlag = msg.getQosFlag();
        int flag = msg.getFlag();
        boolean isRecall = msg.hasRecallFlag() ? msg.getRecallFlag() : false;
        String content = msg.getContent().toStringUtf8();

        SDPArriveMessage inMsg = new SDPArriveMessage();

        inMsg.setConversationId(convid);
        inMsg.setContent(content);
        inMsg.setSenderUri(strUid);
        inMsg.setMsgId(convMsgID);
        inMsg.setTime(arriveTime);
        inMsg.setInboxMsgId(inboxMsgId);
        inMsg.setRead(read);
        inMsg.setConvType(convType);
        inMsg.setNeedAck(ack);
        inMsg.setListen(listen);
        inMsg.setRecall(isRecall);
        inMsg.setPlatformType(platformType);
        inMsg.setMsgSeq(msgSeq);
        inMsg.setQosFlag(qosFlag);
        inMsg.setFlag(flag);
        inMsg.setAttrs(attrs2String(msg.getAttrsList()));

        // The owner uid is set only when a transport manager exists. getCurrentURI must then
        // return a decimal number, because this Long.parseLong is outside any try and otherwise
        // throws NumberFormatException out of this method.
        ITransportLayerManager manager = TransportLayerFactory.getInstance().getTransportManager();
        if (manager != null) {
            inMsg.setOwnerUid(Long.parseLong(manager.getCurrentURI()));
        }
        return inMsg;
    }

    /**
     * Returns 0 when the URI is null, when its resource type is not 1, or when its resource data
     * does not parse as UriResourceUserPoint; the parse error is swallowed without logging.
     */
    public static int getPlatformTypeFromUri(com.nd.sdp.im.protobuf.rpc.Package.Uri uri) {
        int pt = 0;
        if (uri != null) {
            // 资源类型 1：用户终端
            if (uri.getResourceType() == 1) {
                try {
                    Common.UriResourceUserPoint res = Common.UriResourceUserPoint.parseFrom(uri.getResourceData());
                    pt = res.getPlatformType();
                } catch (InvalidProtocolBufferException e) {
                }
            }
        }
        return pt;
    }

    public static SDPSubscribedConv getSubscribedConvMessageFromData(Dispatch.SubscribedConv conv) {
        SDPSubscribedConv sdpConv = null;
        // Returns null when the conversation is null or holds no messages, so callers get null
        // rather than an empty conversation.
        if (conv != null && conv.getMsgCount() > 0) {
            sdpConv = new SDPSubscribedConv();

            String convId = conv.getConvid();
            int convType = conv.getConvtype();
            List<Persistence.ConvMsg> msgList = conv.getMsgList();

            ArrayList<SDPConvMessage> list = new ArrayList<SDPConvMessage>();
            for (Persistence.ConvMsg msg : msgList) {
                SDPConvMessage sdpMsg = getConvMessageFromData(msg);
                if (sdpMsg != null) {
                    list.add(sdpMsg);
                }
            }

            long readCursor = conv.getReadCursor();
            sdpConv.setConvId(convId).setConvType(convType).setMsgList(list).setReadCursor(readCursor);
        }
        return sdpConv;
    }
}
