/*
 * Asks the server where the current user is logged in and delivers the result as LoginDetailItem
 * objects to mNotification.onQuerySelfLoginDetail. getBody targets a user URI derived from the
 * transport manager's current URI, and returns null when that URI is empty. Each returned entry
 * carries a platform, a point id and a JSON detail string. convertLoginDetails parses that string
 * with Gson into LoginDetail and converts the login time from seconds to milliseconds. Entries
 * that parse to null or hold malformed JSON are dropped, and a reply that cannot be parsed
 * triggers no callback.
 */
package com.nd.sdp.im.transportlayer.packet.send;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.Package.Body;
import com.nd.sdp.im.protobuf.rpc.Package.RequestMsg;
import com.nd.sdp.im.protobuf.rpc.Package.Uri;
import com.nd.sdp.im.protobuf.rpc.Sync;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.aidl.instream.LoginDetail;
import com.nd.sdp.im.transportlayer.aidl.outstream.LoginDetailItem;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class QuerySelfLoginDetailPacket extends SDPBaseSendPacket{

	private static final String logTag =  QuerySelfLoginDetailPacket.class.getSimpleName();

	public QuerySelfLoginDetailPacket()
	{
        if(Boolean.FALSE){
            System.out.println(ImAppFix.class);
        }
	}
	
	@Override
	public SDPBaseSendPacket genNewPacketCopy() {
		QuerySelfLoginDetailPacket newPacket = new QuerySelfLoginDetailPacket();
		newPacket.copyRetryTime(this);
		return newPacket;
	}

	@Override
	public void onServerResponse(MsgData msgData) {
		if (null != msgData) {
			printResponseInfo(msgData);
			try {
				Sync.QuerySelfLoginDetailResponse response = Sync.QuerySelfLoginDetailResponse
						.parseFrom(msgData.getData());
				List<com.nd.sdp.im.protobuf.rpc.Sync.LoginDetail> list = response
						.getLoginDetailList();
				// The converted list may be shorter than the server's, or empty, and is still
				// delivered.
				List<LoginDetailItem> loginDetail = convertLoginDetails(list);
				mNotification.onQuerySelfLoginDetail(loginDetail);
			} catch (InvalidProtocolBufferException e) {
				e.printStackTrace();
			}
		}

	}

	private List<LoginDetailItem> convertLoginDetails(
			List<com.nd.sdp.im.protobuf.rpc.Sync.LoginDetail> list) {
		
		List<LoginDetailItem> loginDetails = new ArrayList<LoginDetailItem>();
		// A null or empty server list yields an empty result rather than null.
		if (null != list && !list.isEmpty()) {
			for (com.nd.sdp.im.protobuf.rpc.Sync.LoginDetail detail : list) {
				LoginDetailItem item = new LoginDetailItem();
				item.setPlatform(detail.getPlatformType());
				Gson gson = new Gson();
				LoginDetail trantorLoginDetail = null;
				try {
					trantorLoginDetail = gson.fromJson(detail.getDetail(),
							LoginDetail.class);
					
					// Gson returns null for an empty JSON string; such entries are logged and
					// skipped instead of added with no detail.
					if(trantorLoginDetail == null) {
						IMLogger.w(logTag, "trantorLoginDetail is null, json is "+detail.getDetail());
						continue;
					}
					// Example: a loginTime of 1500 seconds becomes 1500000 milliseconds.
					trantorLoginDetail.setLoginTime(1000L * trantorLoginDetail
								.getLoginTime()); // 登录时间是秒，换成时间戳要乘以1000
					item.setLoginDetail(trantorLoginDetail);
					item.setPointId(detail.getPointId());
					loginDetails.add(item);
				} catch (JsonSyntaxException e) {
					IMLogger.e(logTag, "Login detail json: "+detail.getDetail()+(e != null ? e.getMessage() : ""));
				}
			}
		}
		return loginDetails;
	}

	@Override
	public void onSendFailed() {
	}

	@Override
	public byte[] getBody() {
		printPacketInfo();
		byte[] byteStream = null;
		String currentURI = TransportLayerFactory.getInstance()
				.getTransportManager().getCurrentURI();
		// With no current URI, byteStream stays null and null is returned.
		if (!TextUtils.isEmpty(currentURI)) {
			Uri uri = CreateCommonRes.createUriResourceUser(currentURI);
			Sync.QuerySelfLoginDetailRequest request = Sync.QuerySelfLoginDetailRequest
					.newBuilder().build();
			RequestMsg requestMsg = RequestMsg.newBuilder()
					.setMethodId(20505)
					.setSeq(getSeq()).setData(request.toByteString()).build();

			// body
			Body body = Body.newBuilder().addTargets(uri)
					.addMsgs(requestMsg.toByteString()).build();

			byte[] value = body.toByteArray();
			byteStream = PacketHelper.genTransportByteStream(value);
		}

		return byteStream;
	}

}
