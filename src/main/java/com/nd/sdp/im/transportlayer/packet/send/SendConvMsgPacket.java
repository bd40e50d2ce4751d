/*
 * Builds and sends the request that delivers a conversation message, then reports the server's
 * answer back to the caller. getBody reads the content, conversation id, QoS flag, message
 * sequence and resend flag from the wrapped message and passes them to buildRequestBytes.
 * buildRequestBytes wraps a SendConvMsgRequest in a RequestMsg, then in a Body addressed to the
 * conversation, then in the transport byte stream. onServerResponse sorts the reply into the
 * success, forbidden or failed callback on mNotification, and onSendFailed reports a timeout.
 * Receipt targets given at construction are carried into each copy made by genNewPacketCopy.
 */
package com.nd.sdp.im.transportlayer.packet.send;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.Dispatch;
import com.nd.sdp.im.transportlayer.Utils.MessagePriority;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.ReceiptInfo;
import com.nd.sdp.im.transportlayer.businessException.TSendMsgFailedException;
import com.nd.sdp.im.transportlayer.businessException.TSendMsgForbiddenException;
import com.nd.sdp.im.transportlayer.businessException.TSendMsgOvertimeException;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.im.transportlayer.innnerManager.TransportLayerInnerFactory;
import com.nd.sdp.im.transportlayer.spi.SensitiveWordSet;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送会话消息的请求包
 */
public class SendConvMsgPacket extends SDPMessageSendPacket {
	/**
	 * Resend value that makes buildRequestBytes set the resend field; any other value leaves that
	 * field unset in the request.
	 */
	public static final int RE_SEND = 1;

	/**
	 * Users asked for a receipt, read only when receiptAll is false; it starts empty so the
	 * one-argument constructor writes no receipt entries.
	 */
	private List<ReceiptInfo> receiptInfos = new ArrayList<ReceiptInfo>();

	private boolean receiptAll = false;

	/**
	 * Leaves receiptAll false and the receipt list empty, so the request carries neither
	 * receiptAll nor any receipt entries.
	 */
	public SendConvMsgPacket(IMessage message) {
		super(message, MessagePriority.HIGH, 60, 5);
		// 请求包是否考虑应答，有msg内部的callback机制决定
		mNeedAck = message.isNeedFeedback();
	}

	/**
	 * 带回执信息的构造函数，receiptAll为false时receiptInfos不能为空
	 */
	public SendConvMsgPacket(IMessage message, List<ReceiptInfo> receiptInfos, boolean receiptAll) {
		super(message, MessagePriority.HIGH, 60, 5);

		// An empty or null list is accepted only when receiptAll is true, because otherwise
		// buildRequestBytes iterates over it; for example receiptAll=false with an empty list
		// throws here, while receiptAll=true with null is accepted and the list is never read.
		if(!receiptAll && (receiptInfos == null || receiptInfos.isEmpty())){
			throw new IllegalArgumentException("When is not receiptAll, receiptInfos can not be empty.");
		}

		// The list is stored by reference, so changes the caller makes to it later appear in the
		// request body.
		this.receiptInfos = receiptInfos;
		this.receiptAll = receiptAll;

		// 请求包是否考虑应答，有msg内部的callback机制决定
		mNeedAck = message.isNeedFeedback();
		// 仅引用ImAppFix类，不会执行
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public SDPBaseSendPacket genNewPacketCopy() {
		// The copy is built with the one-argument constructor, and receipt targets and receiptAll
		// are then carried over so a resent copy keeps its receipt info.
		SendConvMsgPacket packet = new SendConvMsgPacket(mMessage);
		packet.receiptInfos = receiptInfos;
		packet.receiptAll = receiptAll;
		packet.copyRetryTime(this);
		return packet;
	}

	@Override
	public byte[] getBody() {
		printPacketInfo();

		// Stays null if building the request throws; the exception is only printed, so the caller
		// gets null rather than an error.
		byte[] bodyBytes = null;

		String content = mMessage.getSendContent();
		String convId = mMessage.getConversationId();
		int qosFlag = mMessage.getQosFlag();
		long msgSeq = mMessage.getMsgSeq();
		int reSendFlag = mMessage.getResend();
		try {
			bodyBytes = buildRequestBytes(getSeq(),convId, content, qosFlag, msgSeq, reSendFlag,
					receiptInfos, receiptAll);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bodyBytes;
	}

	private byte[] buildRequestBytes(int seq, String convId, String content, int qosFlag, long msgSeq,
									 int reSendFlag, List<ReceiptInfo> receiptInfos, boolean receiptAll) {
		// Content goes out as UTF-8 bytes; a null content would throw here, and getBody would then
		// return null.
		ByteString str = ByteString.copyFromUtf8(content);

		Dispatch.SendConvMsgRequest.Builder reqBuilder = Dispatch.SendConvMsgRequest
				.newBuilder()
				.setContent(str)
				.setQosFlag(qosFlag)
				.setSensitivewordSet(
						SensitiveWordSet.getSensitiveWordSetValue())
				.setMsgSeq(msgSeq);

		// The whitelist is set only when present, since protobuf builder setters reject null.
		String whiteList = SensitiveWordSet.getSensitiveWordWhiteList();
		if(whiteList != null){
			reqBuilder.setSensitivewordWhitelist(whiteList);
		}
		// receiptAll wins: when true the list is ignored even if it has entries; otherwise each
		// entry adds only its uid, so two entries give two ReceiptInfo items.
		if(receiptAll) {
			reqBuilder.setReceiptAll(true);
		} else {
			for (int i=0; i<receiptInfos.size(); i++) {
				ReceiptInfo receiptInfo = receiptInfos.get(i);
				reqBuilder.addReceiptList(Dispatch.ReceiptInfo.newBuilder().setUid(receiptInfo.getUid()));
			}
		}

		List<String> privateReceviers = mMessage.getPrivateReceivers();
		// Private receivers are added only when the list is non-null and non-empty; otherwise the
		// receivers field stays empty.
		boolean isPrivateMsg = (privateReceviers != null && !privateReceviers.isEmpty());
		if(isPrivateMsg) {
			for(String receiver : privateReceviers){
				// Each add is guarded on its own, so one receiver that the builder rejects, such
				// as a null entry, is skipped while the rest are still added.
				try{
					reqBuilder.addReceivers(receiver);
				}catch(Throwable t){
					t.printStackTrace();
				}
			}
		}


		if (reSendFlag == RE_SEND) {
			reqBuilder.setResendFlag(reSendFlag);
		}

		Dispatch.SendConvMsgRequest requestBody = reqBuilder.build();

		// The sequence number comes from getSeq via getBody, so every rebuild of the body uses the
		// packet's current sequence.
		com.nd.sdp.im.protobuf.rpc.Package.RequestMsg sendConvRequestMsg = com.nd.sdp.im.protobuf.rpc.Package.RequestMsg.newBuilder()
				.setMethodId(28720).setSeq(seq)
				.setData(requestBody.toByteString()).build();

		// Build the envelope
		com.nd.sdp.im.protobuf.rpc.Package.Body.Builder envelopRequestBuilder = com.nd.sdp.im.protobuf.rpc.Package.Body.newBuilder().addMsgs(
				sendConvRequestMsg.toByteString());

		// Conversation type 3 is addressed through the Cr resource URI; every other type uses the
		// Disp resource URI.
		if(3 == mMessage.getConversationType()){
			envelopRequestBuilder.addTargets(CreateCommonRes
					.createCrUriResourceConversation(convId));
		}else{
			envelopRequestBuilder.addTargets(CreateCommonRes
					.createDispUriResourceConversation(convId));
		}

		com.nd.sdp.im.protobuf.rpc.Package.Body body = envelopRequestBuilder.build();
		byte[] bodyByte = body.toByteArray();

		return PacketHelper.genTransportByteStream(bodyByte);
	}

	/**
	 * 收到server response 提醒上层成功或失败
	 */
	@Override
	public void onServerResponse(final MsgData mgdData) {
		// Both stay 0 when the reply data cannot be parsed or lacks the field, and are still
		// passed to the success callback.
		long msgId = 0;
		long msgTime = 0;

		// A null reply is only logged; no callback fires, so listeners get no result for this
		// send.
		if (mgdData == null) {
			printLog("server response null");
			return;
		}
		printResponseInfo(mgdData);

		int statusCode = mgdData.getStatusCode();
		// 发布成功
		if (statusCode == 200) {
			// 将发送成功的消息加入到成功包队列
			TransportLayerInnerFactory.getInstance().getSendSuccessPacketPool()
					.add(mMessage.getLocalMsgID());
			// The id is added to the success pool before parsing, so a parse failure still counts
			// as sent and still fires the success callback with zero id and time.
			try {
				Dispatch.SendConvMsgResponse pb = Dispatch.SendConvMsgResponse
						.parseFrom(mgdData.getData());

				msgId = pb.hasMsgId() ? pb.getMsgId() : 0;
				msgTime = pb.hasMsgTime() ? pb.getMsgTime() : 0;

				// 服务端返回了替换后的内容
				if(pb.hasReplaceContent()){
					// The server's replacement text is stored as an extra only on a
					// BaseSdpMessage; the message content itself is left as it is.
					String replaceContent = pb.getReplaceContent();
					if(mMessage instanceof BaseSdpMessage) {
						((BaseSdpMessage)mMessage).addExtraMsg("EXTRA_MGC_REPLACE_CONTENT", replaceContent);
					}
				}

			} catch (InvalidProtocolBufferException e) {
				e.printStackTrace();
				printLog(":server response error=" + e.getMessage());
			}
			printLog(":server response success");

			mNotification.onConversationMessageSendSuccess((BaseSdpMessage) mMessage, msgId, msgTime);

		} else if(statusCode == -32604){
			// This status counts as a forbidden send: the exception is reported first, then the
			// server reason is stored under REASON before the forbidden callback fires.
			String summary = "Reason:" + mgdData.getErrMsg() + " Summary:" +  PacketHelper.getNormalMsgSummary(mMessage);
			TSendMsgForbiddenException t = new TSendMsgForbiddenException(summary);
			mNotification.onExceptionHappened(t);
			printLog(":server response forbidden");
			((BaseSdpMessage) mMessage).addExtraMsg("REASON", mgdData.getErrMsg());
			mNotification.onConversationMessageSendForbidden((BaseSdpMessage) mMessage);
		} else {
			String errMsg = mgdData.getErrMsg();
			String summary = "Reason:" + errMsg + " Summary:" + PacketHelper.getNormalMsgSummary(mMessage);
			TSendMsgFailedException t = new TSendMsgFailedException(summary);
			mNotification.onExceptionHappened(t);
			printLog(":server response fail:"+summary);
			((BaseSdpMessage) mMessage).addExtraMsg("REASON", errMsg);
			// Raw reply data, when present, is kept under DETAIL as UTF-8 text next to REASON.
			ByteString byteString = mgdData.getData();
			if(byteString != null) {
				((BaseSdpMessage) mMessage).addExtraMsg("DETAIL", byteString.toStringUtf8());
			}

			// 发现敏感词，按禁止发送处理
			if("IMCORE/DISP_FOUND_SENSITIVE_WORD_LOCATION".equals(errMsg)){
				// A sensitive-word error arrives as a failure status but is reported through the
				// forbidden callback; every other failure uses the failed callback.
				mNotification.onConversationMessageSendForbidden((BaseSdpMessage) mMessage);
			} else {
				mNotification.onConversationMessageSendFailed((BaseSdpMessage) mMessage);
			}
		}
	}

	@Override
	public void onSendFailed() {
		// caused by timeout
		String summary = "Summary:" +  PacketHelper.getNormalMsgSummary(mMessage);
		printLog(":server response fail:"+summary);
		// Unlike the server-failure path, no REASON or DETAIL extra is stored and the failed
		// callback is used without the sensitive-word check.
		TSendMsgOvertimeException t = new TSendMsgOvertimeException(summary);
		mNotification.onExceptionHappened(t);
		mNotification.onConversationMessageSendFailed((BaseSdpMessage) mMessage);
	}

}
