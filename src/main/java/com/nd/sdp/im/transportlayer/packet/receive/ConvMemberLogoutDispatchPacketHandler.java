/*
 * Handles the push listing conversation members who went offline, in the same way as the login
 * handler: it decodes the payload, turns each member into its uid, and reports the uids with the
 * payload's member count.
 */
package com.nd.sdp.im.transportlayer.packet.receive;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.ChatRoom;
import com.nd.sdp.im.protobuf.rpc.Common;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <p>Title: ConvMemberLogoutDispatchPacketHandler.java</p>
 * <p>Description: 下线推送</p>
 * 
 */
public class ConvMemberLogoutDispatchPacketHandler extends
		BaseDispatchPacketHandler {

	public ConvMemberLogoutDispatchPacketHandler() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public void onReceived(MsgData data) {
		if (data != null) {
			printServerDispatchBriefInfo(data);

			ChatRoom.ConvMemberLogoutNotify convMemberLogoutNotify = null;
			try {
				convMemberLogoutNotify = ChatRoom.ConvMemberLogoutNotify
						.parseFrom(data.getData());
				List<Common.UserID> members = convMemberLogoutNotify
						.getMembersList();
				List<String> memberLogouted = new ArrayList<>();
				// The uids follow the order of the payload's members list; an empty list still
				// produces a call with an empty list.
				for (Common.UserID userID : members) {
					memberLogouted.add(userID.getUid());
				}
				String convId = data.getConversationId();
				mNotification.onConvMemberLogout(convId, memberLogouted, convMemberLogoutNotify.getMembercount());

			} catch (InvalidProtocolBufferException e) {
				// On a parse failure the error is logged and no logout is reported.
				e.printStackTrace();
				IMLogger.e("ConvMemberLogoutDispatchPacketHandler", "onReceived parse fail:"+ e.getMessage());

			}

		}
	}

}
