package com.nd.sdp.im.transportlayer.packet.send;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.Package.Body;
import com.nd.sdp.im.protobuf.rpc.Package.RequestMsg;
import com.nd.sdp.im.protobuf.rpc.Sync;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.MessagePriority;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.aidl.outstream.IMOnlineInfo;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;

import java.util.List;

/**
 * Asks on which platforms some users are online (method 20506); each user is reported on its own.
 */
public class QueryUserOnlineInfoPacket extends SDPBaseSendPacket {

    public static final int METHOD_ID = 20506;

    private final List<String> uids;

    public QueryUserOnlineInfoPacket(List<String> uids) {
        super(MessagePriority.MIDDLE, 60, 1);
        if (uids == null || uids.isEmpty()) {
            throw new IllegalArgumentException("Param uids can not be empty.");
        }
        this.uids = uids;
        mNeedReserveToNextConnection = false;
    }

    @Override
    public SDPBaseSendPacket genNewPacketCopy() {
        QueryUserOnlineInfoPacket packet = new QueryUserOnlineInfoPacket(uids);
        packet.copyRetryTime(this);
        return packet;
    }

    @Override
    public byte[] getBody() {
        printPacketInfo();
        Sync.QueryUserOnlineInfoRequest request = Sync.QueryUserOnlineInfoRequest.newBuilder().addAllUids(uids).build();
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
            Sync.QueryUserOnlineInfoResponse response = Sync.QueryUserOnlineInfoResponse.parseFrom(data.getData());
            for (Sync.UserOnlineInfo item : response.getInfosList()) {
                IMOnlineInfo info = new IMOnlineInfo();
                info.uid = item.getUid();
                info.platforms = new int[item.getLoginDetailCount()];
                for (int i = 0; i < item.getLoginDetailCount(); i++) {
                    info.platforms[i] = item.getLoginDetail(i).getPlatformType();
                }
                mNotification.onQueryUserOnlineInfoResponse(info);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSendFailed() {
    }
}
