/*
 * Leaves a chat-room conversation. getBody sends an empty LogoutConvRequest to the conversation's
 * chat-room URI and returns null when the transport manager has no current URI. onServerResponse
 * reports true or false to onLogoutChatRoomConvResponse depending on whether the status is 200.
 * Unlike login, a send failure triggers no callback, and a null reply is ignored.
 */
package com.nd.sdp.im.transportlayer.packet.send;

import android.text.TextUtils;

import com.nd.sdp.im.protobuf.rpc.ChatRoom;
import com.nd.sdp.im.protobuf.rpc.Package.Body;
import com.nd.sdp.im.protobuf.rpc.Package.RequestMsg;
import com.nd.sdp.im.protobuf.rpc.Package.Uri;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 登出聊天室会话
 * 
 * 
 */
public class LogoutConvPacket extends SDPBaseSendPacket {
	private String convId = "";

	public LogoutConvPacket(String convId) {
		// A null or empty id is refused so getBody always has a conversation to target.
		if (TextUtils.isEmpty(convId)) {
			throw new IllegalArgumentException("conv id can not be null");
		}
		this.convId = convId;
        if(Boolean.FALSE){
            System.out.println(ImAppFix.class);
        }
	}

	@Override
	public SDPBaseSendPacket genNewPacketCopy() {
		SDPBaseSendPacket newPacket = new LogoutConvPacket(convId);
		newPacket.copyRetryTime(this);
		return newPacket;
	}

	@Override
	public void onServerResponse(MsgData msgData) {
		// A null reply produces no callback, so the listener hears nothing in that case.
		if (null != msgData) {
			printResponseInfo(msgData);
			if (200 == msgData.getStatusCode()) {
				mNotification.onLogoutChatRoomConvResponse(true, convId);
			} else {
				mNotification.onLogoutChatRoomConvResponse(false, convId);
			}
		}
	}

	/**
	 * Left empty, so listeners receive no logout result when sending fails.
	 */
	@Override
	public void onSendFailed() {

	}

	@Override
	public byte[] getBody() {
		printPacketInfo();
		ChatRoom.LogoutConvRequest request = ChatRoom.LogoutConvRequest.newBuilder().build();
		RequestMsg requestMsg = RequestMsg.newBuilder()
				.setMethodId(28929)
				.setSeq(getSeq())
				.setData(request.toByteString()).build();
		Uri uri = null;
		// Same guard as login: no current URI means null is returned instead of a body.
		if (TextUtils.isEmpty(TransportLayerFactory.getInstance().getTransportManager().getCurrentURI())) {
			return null;
		}
		uri = CreateCommonRes.createCrUriResourceConversation(this.convId);
		Body body = Body
				.newBuilder().addTargets(uri).addMsgs(requestMsg.toByteString())
				.build();
		return PacketHelper.genTransportByteStream(body
				.toByteArray());
	}
}
