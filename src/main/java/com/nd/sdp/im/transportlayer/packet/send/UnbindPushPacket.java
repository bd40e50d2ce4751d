/*
 * Builds a request that deletes the user's push configuration: an empty DeleteUserConfigRequest
 * inside a RequestMsg, placed in a Body addressed to the Apns resource URI built from targetId,
 * then framed for transport. The constructor sets mNeedAck to false, replies are only logged, and
 * a failed send only writes an error log.
 */
package com.nd.sdp.im.transportlayer.packet.send;

import com.nd.sdp.im.protobuf.rpc.Apns;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 解绑
 */
public class UnbindPushPacket  extends SDPBaseSendPacket {
	private String targetId;

	/** 
	 * 构造函数
	 * @param targetId
	 */
    public UnbindPushPacket(String targetId) {
        // targetId is not checked; it is passed unchanged to createApnsUriResourceConversation in
        // getBody.
        this.targetId = targetId;
        mNeedAck = false;
        // 仅引用ImAppFix类，不会执行
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


	@Override
	public SDPBaseSendPacket genNewPacketCopy() {
		// The copy is built from targetId alone; copyRetryTime is not called on it, unlike the
		// other packets shown.
		return new UnbindPushPacket(targetId);
	}

	@Override
	public void onServerResponse(MsgData mgdData) {
		if (mgdData == null) {
			return;
		}
		printResponseInfo(mgdData);
	}

	@Override
	public void onSendFailed() {
		TransportLogUtils.E("bind push fail!!!!!!!!!!!");
	}

	@Override
	public byte[] getBody() {
        Apns.DeleteUserConfigRequest userConfigRequest = Apns.DeleteUserConfigRequest
                .newBuilder().build();

        // The sequence is read from the mSeq field directly, where the other packets call getSeq.
        com.nd.sdp.im.protobuf.rpc.Package.RequestMsg reqMsg = com.nd.sdp.im.protobuf.rpc.Package.RequestMsg.newBuilder()
                .setMethodId(53505)
                .setSeq(mSeq).setData(userConfigRequest.toByteString()).build();

        com.nd.sdp.im.protobuf.rpc.Package.Body.Builder reqBody = com.nd.sdp.im.protobuf.rpc.Package.Body.newBuilder().addMsgs(reqMsg.toByteString());
        com.nd.sdp.im.protobuf.rpc.Package.Uri uri = CreateCommonRes.createApnsUriResourceConversation(targetId);
        reqBody.addTargets(uri);

        com.nd.sdp.im.protobuf.rpc.Package.Body body = reqBody.build();
        byte[] bodyByte = body.toByteArray();

        return PacketHelper.genTransportByteStream(bodyByte);
	}
}
