/*
 * Tells the server which messages in one conversation were delivered, and keeps the packet in the
 * send cache until the server confirms. The main constructor validates its input and calls
 * cache(). The CachedPacket constructor together with deserializePacket restores convId and
 * convMsgInfos from JSON through the Gson-exposed fields. A 200 reply deletes the cached entry
 * through mCachedPacketOperator; other statuses and send failures leave it in place.
 */
package com.nd.sdp.im.transportlayer.packet.send;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nd.sdp.im.protobuf.rpc.Dispatch;
import com.nd.sdp.im.protobuf.rpc.Package.Body;
import com.nd.sdp.im.protobuf.rpc.Package.RequestMsg;
import com.nd.sdp.im.protobuf.rpc.Package.Uri;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.aidl.instream.ConvMsgInfo;
import com.nd.sdp.im.transportlayer.cache.CachedPacket;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 标记消息已送达
 * 
 * 
 */
public class MarkConvMsgDeliveredPacket extends SDPBaseSendPacketSupportCache {
	/**
	 * Exposed to Gson under conv_id so the JSON form used by deserializePacket carries it.
	 */
	@Expose
	@SerializedName("conv_id")
	private String convId;
	/**
	 * Exposed to Gson under conv_msg_infos; required non-null and non-empty by the validating
	 * constructor.
	 */
	@Expose
	@SerializedName("conv_msg_infos")
	private List<ConvMsgInfo> convMsgInfos;

	public MarkConvMsgDeliveredPacket(String convId,
			List<ConvMsgInfo> convMsgInfos) {
		if (TextUtils.isEmpty(convId) ) {
			throw new IllegalArgumentException(
					"Param convId can not be empty.");
		}
		if (null == convMsgInfos || convMsgInfos.isEmpty()) {
			throw new IllegalArgumentException(
					"Param convMsgInfos can not be empty.");
		}

		this.convId = convId;
		this.convMsgInfos = convMsgInfos;
        // Runs only after both fields are validated and set, so cache() sees a complete packet.
        cache();
        if(Boolean.FALSE){
            System.out.println(ImAppFix.class);
        }
	}

	public String getConvId() {
		return convId;
	}

	public List<ConvMsgInfo> getConvMsgInfos() {
		return convMsgInfos;
	}

	/**
	 * Skips the argument checks and does not call cache(); the fields are filled only when
	 * deserializePacket runs.
	 */
	public MarkConvMsgDeliveredPacket(CachedPacket cachePacket) {
		super(cachePacket);
	}

	@Override
	public SDPBaseSendPacket genNewPacketCopy() {
		// The copy goes through the validating constructor, so cache() is called again for the new
		// packet.
		SDPBaseSendPacket newPacket = new MarkConvMsgDeliveredPacket(convId, convMsgInfos);
		newPacket.copyRetryTime(this);
		return newPacket;
	}

	@Override
	public void onServerResponse(MsgData msgData) {
		if (null != msgData) {
			// Cache removal happens before logging and only for status 200; any other code keeps
			// the entry.
			removeCacheOnSuccess(msgData.getStatusCode());
			printResponseInfo(msgData);
			TransportLogUtils.UploadLogI("MarkConvMsgDeliveredPac", 
					"MarkConvMsgDeliveredPacket response.");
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
		// Fixed type code for this packet kind, distinct from the 1 returned by
		// MarkReadConvMsgPacket.
		return 2;
	}

	@Override
	public SDPBaseSendPacket deserializePacket(String json) {
		// The superclass parses the JSON into a new instance, and its fields are then copied into
		// this object, so both the returned packet and this one hold the restored data.
		MarkConvMsgDeliveredPacket packet = (MarkConvMsgDeliveredPacket)super.deserializePacket(json);
		convMsgInfos = packet.getConvMsgInfos();
		convId = packet.getConvId();
		return packet;
	}

	@Override
	public byte[] getBody() {
		printPacketInfo();
		Uri uri = null;
		// The target is this packet's conversation, so all listed messages must belong to convId.
		uri = CreateCommonRes.createDispUriResourceConversation(this.convId);
		Dispatch.MarkConvMsgDeliveredRequest.Builder builder = Dispatch.MarkConvMsgDeliveredRequest
				.newBuilder();
		// Each ConvMsgInfo becomes one protobuf entry of message id and sender uid, kept in list
		// order.
		for (ConvMsgInfo msgInfo : convMsgInfos) {
			long convMsgId = msgInfo.getConvMsgId();
			String senderUid = msgInfo.getSenderUid();
			
			com.nd.sdp.im.protobuf.rpc.Dispatch.ConvMsgInfo info = Dispatch.ConvMsgInfo
					.newBuilder().setConvMsgId(convMsgId)
					.setSenderUid(senderUid).build();
			builder.addMsgInfo(info);
		}

		Dispatch.MarkConvMsgDeliveredRequest dispatchRequest = builder.build();

		RequestMsg request = RequestMsg.newBuilder()
				.setMethodId(28729)
				.setSeq(getSeq())
				.setData(dispatchRequest.toByteString()).build();
		Body body = Body.newBuilder().addTargets(uri)
						.addMsgs(request.toByteString()).build();
		return PacketHelper.genTransportByteStream(body
				.toByteArray());
	}
}
