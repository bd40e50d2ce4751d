/*
 * Marks a single message as read by sending its conversation message id to the conversation's
 * dispatch URI. The message comes from mMessage, held by the SDPMessageSendPacketSupportCache
 * superclass. The constructor requires a non-empty conversation id and a positive message id, then
 * caches the packet. A 200 reply deletes the cached entry; other replies and send failures leave
 * it.
 */
package com.nd.sdp.im.transportlayer.packet.send;

import android.text.TextUtils;

import com.nd.sdp.im.protobuf.rpc.Dispatch;
import com.nd.sdp.im.protobuf.rpc.Package.Body;
import com.nd.sdp.im.protobuf.rpc.Package.RequestMsg;
import com.nd.sdp.im.protobuf.rpc.Package.Uri;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;
import com.nd.sdp.im.transportlayer.cache.CachedPacket;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 回话单条消息已读通知
 *  
 */
public class MarkReadConvMsgPacket extends SDPMessageSendPacketSupportCache {

	public MarkReadConvMsgPacket(IMessage message) {
		super(message);
		// Checked after super(message) because Java requires the superclass call first; a null
		// message fails with NullPointerException here at the latest.
		if (TextUtils.isEmpty(message.getConversationId())
				|| message.getMsgId() <= 0) {
			throw new IllegalArgumentException(
					"Message convId or msgId illegal.");
		}
        cache();
        if(Boolean.FALSE){
            System.out.println(ImAppFix.class);
        }
	}
	
	public MarkReadConvMsgPacket(CachedPacket cachePacket) {
	    super(cachePacket);
    }

	@Override
	public SDPBaseSendPacket genNewPacketCopy() {
		// The copy is built through the validating constructor, so it is checked and cached again.
		SDPBaseSendPacket newPacket = new MarkReadConvMsgPacket(mMessage);
		newPacket.copyRetryTime(this);
		return newPacket;
	}

	@Override
	public byte[] getBody() {
		printPacketInfo();
		String convId = mMessage.getConversationId();
		long msgId = mMessage.getMsgId();
		Uri uri = null;
		uri = CreateCommonRes.createDispUriResourceConversation(convId);

		// Only the message id goes in the request; the conversation is identified by the URI
		// target.
		Dispatch.MarkreadConvMsgRequest request = Dispatch.MarkreadConvMsgRequest
				.newBuilder().setConvMsgId(msgId).build();

		RequestMsg requestMsg = RequestMsg.newBuilder()
				.setMethodId(28721)
				.setSeq(getSeq()).setData(request.toByteString()).build();
		// body
		Body body=null;
		body = Body.newBuilder().addTargets(uri)
						.addMsgs(requestMsg.toByteString()).build();

		return PacketHelper.genTransportByteStream(body
				.toByteArray());
	}

	@Override
	public void onServerResponse(MsgData msgData) {
		if (null != msgData) {
	        // The cached entry is deleted only on status 200; any other code keeps it.
	        removeCacheOnSuccess(msgData.getStatusCode());
			printResponseInfo(msgData);
			TransportLogUtils.UploadLogI("MarkReadConvMsgPacket", 
					"MarkReadConvMsgPacket response.");
		} 
	}

	private void removeCacheOnSuccess(int statusCode) {
		if (statusCode == 200) {
			mCachedPacketOperator.delete(mCachedPacket);
		}
	}

	@Override
	public void onSendFailed() {
	}

	@Override
	public int getPacketType() {
		// Fixed type code for this packet kind, distinct from the 2 returned by
		// MarkConvMsgDeliveredPacket.
		return 1;
	}

}
