package com.nd.sdp.im.transportlayer.packet.send;

import com.nd.sdp.im.protobuf.rpc.Apns;
import com.nd.sdp.im.protobuf.rpc.Package.Body;
import com.nd.sdp.im.protobuf.rpc.Package.RequestMsg;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;

/**
 * Registers the device's push token for the user (method 53504).
 */
public class BindPushPacket extends SDPBaseSendPacket {

    public static final int METHOD_ID = 53504;

    private final String appId;
    private final String token;
    private final String channel;

    public BindPushPacket(String appId, String token, String channel) {
        this.appId = appId == null ? "" : appId;
        this.token = token == null ? "" : token;
        this.channel = channel == null ? "" : channel;
    }

    @Override
    public SDPBaseSendPacket genNewPacketCopy() {
        BindPushPacket packet = new BindPushPacket(appId, token, channel);
        packet.copyRetryTime(this);
        return packet;
    }

    @Override
    public byte[] getBody() {
        printPacketInfo();
        Apns.SetUserConfigRequest request = Apns.SetUserConfigRequest.newBuilder()
                .setAppId(appId).setToken(token).setChannel(channel).build();
        RequestMsg requestMsg = RequestMsg.newBuilder().setMethodId(METHOD_ID).setSeq(getSeq())
                .setData(request.toByteString()).build();
        Body body = Body.newBuilder().addTargets(CreateCommonRes.createApnsUriResourceConversation(token))
                .addMsgs(requestMsg.toByteString()).build();
        return PacketHelper.genTransportByteStream(body.toByteArray());
    }

    @Override
    public void onServerResponse(MsgData data) {
        if (data != null) {
            printResponseInfo(data);
        }
    }

    @Override
    public void onSendFailed() {
        TransportLogUtils.E("bind push fail");
    }
}
