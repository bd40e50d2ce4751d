/*
 * Builds a request that subscribes to the online and offline status of users in a conversation,
 * addressed to that conversation's Cr resource URI. The constructor rejects an empty id, and
 * getBody wraps an empty SubscribeConvOnlineStatusRequest in a RequestMsg and a Body before
 * transport framing. Replies are only logged and send failures are ignored, so no caller is
 * notified either way.
 */
package com.nd.sdp.im.transportlayer.packet.send;

import android.text.TextUtils;

import com.nd.sdp.im.protobuf.rpc.ChatRoom;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 订阅群在线离线用户信息
 */
public class SubscribeConvOnlineStatusPacket extends SDPBaseSendPacket {
	private String convId;

	/**
	 * 构造函数
	 */
	public SubscribeConvOnlineStatusPacket(String convId) {
		// Null or empty ids are rejected here, so getBody always has an id to build the target URI
		// from.
		if (TextUtils.isEmpty(convId)) {
			throw new IllegalArgumentException("convId empty");
		}
		
		this.convId = convId;
		// 仅引用ImAppFix类，不会执行
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public SDPBaseSendPacket genNewPacketCopy() {
		// The copy is rebuilt from the same id, which passes the constructor check again.
		SubscribeConvOnlineStatusPacket packet = new SubscribeConvOnlineStatusPacket(
				convId);
		packet.copyRetryTime(this);
		return packet;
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

	}

	@Override
	public byte[] getBody() {
		printPacketInfo();

		// The request has no fields set; the conversation is named only by the Body's target URI.
		ChatRoom.SubscribeConvOnlineStatusRequest.Builder reqBuilder = ChatRoom.SubscribeConvOnlineStatusRequest
				.newBuilder();
		ChatRoom.SubscribeConvOnlineStatusRequest requestBody = reqBuilder
				.build();

		com.nd.sdp.im.protobuf.rpc.Package.RequestMsg sendConvRequestMsg = com.nd.sdp.im.protobuf.rpc.Package.RequestMsg
				.newBuilder()
				.setMethodId(28930)
				.setSeq(getSeq()).setData(requestBody.toByteString()).build();

		com.nd.sdp.im.protobuf.rpc.Package.Uri targetUri = CreateCommonRes.createCrUriResourceConversation(convId);

		com.nd.sdp.im.protobuf.rpc.Package.Body.Builder envelopRequestBuilder = com.nd.sdp.im.protobuf.rpc.Package.Body.newBuilder().addTargets(
				targetUri).addMsgs(sendConvRequestMsg.toByteString());

		com.nd.sdp.im.protobuf.rpc.Package.Body body = envelopRequestBuilder.build();
		byte[] bodyByte = body.toByteArray();

		return PacketHelper.genTransportByteStream(bodyByte);
	}
}
