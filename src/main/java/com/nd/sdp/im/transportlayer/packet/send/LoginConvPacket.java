/*
 * Logs the current user into a chat-room conversation and reports the outcome, including the
 * member count, through mNotification.onLoginChatRoomConvResponse. getBody sends an empty
 * LoginConvRequest to the conversation's chat-room URI, but returns null when the transport
 * manager has no current URI. A 200 status reports success, any other status reports failure with
 * the server's error message, and a send failure reports a fixed timeout key.
 */
package com.nd.sdp.im.transportlayer.packet.send;

import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.ChatRoom;
import com.nd.sdp.im.protobuf.rpc.Package.Body;
import com.nd.sdp.im.protobuf.rpc.Package.RequestMsg;
import com.nd.sdp.im.protobuf.rpc.Package.Uri;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 登录聊天室会话
 * 
 * 
 */
public class LoginConvPacket extends SDPBaseSendPacket {
	private String convId = "";

	public LoginConvPacket(String convId) {
		// Null or empty ids are refused so getBody always has a conversation to build the
		// chat-room URI from.
		if (TextUtils.isEmpty(convId)) {
			throw new IllegalArgumentException(
					"Conversation can not be null");
		}
		this.convId = convId;
		if(Boolean.FALSE){
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public SDPBaseSendPacket genNewPacketCopy() {
		SDPBaseSendPacket newPacket = new LoginConvPacket(this.convId);
		newPacket.copyRetryTime(this);
		return newPacket;
	}

	@Override
	public void onServerResponse(MsgData msgData) {
		if (null != msgData) {
			printResponseInfo(msgData);
			// Success depends on the status code alone: if the payload then fails to parse, login
			// is still reported as successful, with a member count of 0.
			if (200 == msgData.getStatusCode()) {
				ChatRoom.LoginConvResponse response = null;
				try {
					response = ChatRoom.LoginConvResponse.parseFrom(msgData.getData());
				} catch (InvalidProtocolBufferException e) {
					e.printStackTrace();
					IMLogger.w("ChatRoomLoginConvPacket", "onServerResponse parse data fail:"+e.getMessage());
				}
				int membercount = (response != null) ? response.getMembercount() : 0;
				mNotification.onLoginChatRoomConvResponse(true, convId, membercount, null);

			} else {
				mNotification.onLoginChatRoomConvResponse(false, convId, 0,
						msgData.getErrMsg());
			}
		}

	}

	@Override
	public void onSendFailed() {
		// With no server message available, failure is reported with the fixed timeout key and a
		// member count of 0.
		mNotification.onLoginChatRoomConvResponse(false, convId, 0,
				"IM_CORE/LOGIN_CONV_TIME_OUT");
	}

	@Override
	public byte[] getBody() {
		printPacketInfo();
		ChatRoom.LoginConvRequest request = ChatRoom.LoginConvRequest.newBuilder().build();
		RequestMsg requestMsg = RequestMsg.newBuilder()
				.setMethodId(28928)
				.setSeq(getSeq())
				.setData(request.toByteString()).build();
		Uri uri = null;
		// Without a current URI the method returns null instead of a body, and the request message
		// built above is discarded.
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
