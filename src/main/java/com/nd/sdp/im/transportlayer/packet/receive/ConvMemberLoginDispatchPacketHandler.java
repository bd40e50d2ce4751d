/*
 * Handles the push listing conversation members who came online. The payload is decoded, each
 * member's uid is collected in order, and the list goes to the notification operator together with
 * the member count from the payload.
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
 * 群在线成员上线
 * 
 */
public class ConvMemberLoginDispatchPacketHandler extends
		BaseDispatchPacketHandler {

	public ConvMemberLoginDispatchPacketHandler() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	@Override
	public void onReceived(MsgData data) {
		if (data != null) {
			printServerDispatchBriefInfo(data);

			ChatRoom.ConvMemberLoginNotify convMemberLoginNotify = null;
			try {
				convMemberLoginNotify = ChatRoom.ConvMemberLoginNotify.parseFrom(data.getData());
				List<Common.UserID> members = convMemberLoginNotify.getMembersList();
				List<String> memberLogined = new ArrayList<>();

				for (Common.UserID userID : members) {
					memberLogined.add(userID.getUid());
				}

				String convId = data.getConversationId();
				// The count passed is the payload's member count field, which is separate from the
				// size of the uid list just built. A parse failure is logged and nothing is
				// reported.
				mNotification.onConvMemberLogin(convId, memberLogined, convMemberLoginNotify.getMembercount());
			} catch (InvalidProtocolBufferException e) {
				e.printStackTrace();
				IMLogger.e("ConvMemberLoginDispatchPacketHandler", "onReceived parse fail:"+ e.getMessage());

			}
		}

	}
}
