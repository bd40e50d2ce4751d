/*
 * Asks the server to set a flag value on a message in a conversation. getBody pairs the message's
 * id with msgFlag in an UpdateMsgFlagRequest, wraps it in a RequestMsg and a Body addressed to the
 * conversation's Disp resource URI, and frames it for transport. Replies go to
 * onUpdateMessageFlagResponse along with the server's error text, and timeouts go to
 * onUpdateMessageFlagFailed.
 */
package com.nd.sdp.im.transportlayer.packet.send;

import android.text.TextUtils;

import com.nd.sdp.im.protobuf.rpc.Dispatch;
import com.nd.sdp.im.transportlayer.Utils.MessagePriority;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 更新消息标记
 */
public class UpdateMessageFlagPacket extends SDPMessageSendPacket {

	/**
	 * Flag value sent in the request and handed back unchanged in the response callback.
	 */
	private int msgFlag;

	public UpdateMessageFlagPacket(IMessage message, int msgFlag) {
		super(message, MessagePriority.MIDDLE, 60, 1);
		this.msgFlag = msgFlag;
		// 仅引用ImAppFix类，不会执行
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}


	@Override
	public byte[] getBody() {
		printPacketInfo();

		byte[] bodyByte = null;
		String convId = mMessage.getConversationId();
		long msgId = mMessage.getMsgId();

		// Without a conversation id no target URI can be built, so null is returned instead of a
		// body.
		if(TextUtils.isEmpty(convId)){
			return bodyByte;
		}

		com.nd.sdp.im.protobuf.rpc.Package.Uri targetUri = CreateCommonRes.createDispUriResourceConversation(convId);

		Dispatch.UpdateMsgFlagRequest.Builder reqBuilder = Dispatch.UpdateMsgFlagRequest
				.newBuilder();

		reqBuilder.setConvMsgId(msgId).setMsgFlag(msgFlag);

		Dispatch.UpdateMsgFlagRequest requestBody = reqBuilder.build();

		com.nd.sdp.im.protobuf.rpc.Package.RequestMsg sendConvRequestMsg = com.nd.sdp.im.protobuf.rpc.Package.RequestMsg.newBuilder()
				.setMethodId(28737)
				.setSeq(getSeq()).setData(requestBody.toByteString()).build();

		com.nd.sdp.im.protobuf.rpc.Package.Body.Builder envelopRequestBuilder = com.nd.sdp.im.protobuf.rpc.Package.Body.newBuilder()
				.addTargets(targetUri).addMsgs(sendConvRequestMsg.toByteString());
		com.nd.sdp.im.protobuf.rpc.Package.Body body = envelopRequestBuilder.build();
		bodyByte = body.toByteArray();

		return PacketHelper.genTransportByteStream(bodyByte);
	}


	@Override
	public SDPBaseSendPacket genNewPacketCopy() {
		// The copy reuses the same message and flag.
		UpdateMessageFlagPacket packet = new UpdateMessageFlagPacket(
				mMessage, msgFlag);
		packet.copyRetryTime(this);
		return packet;
	}


	@Override
	public void onServerResponse(MsgData mgdData) {

		// A reply with no source URI is dropped like a null one, so neither callback fires.
		if (mgdData == null || mgdData.getFromUri() == null) {
			return;
		}

		printResponseInfo(mgdData);

		// The status code is not read here; the listener gets the flag and the error text exactly
		// as they arrived.
		String errMsg = mgdData.getErrMsg();
		mNotification.onUpdateMessageFlagResponse((BaseSdpMessage) mMessage,
				msgFlag, errMsg);

	}

	@Override
	public void onSendFailed() {
		// caused by timeout
		mNotification
				.onUpdateMessageFlagFailed((BaseSdpMessage) mMessage);
	}
}
