/*
 * Handles the push saying that a member was kicked from a conversation: it decodes the protobuf
 * payload, takes the reason, and reports it with the conversation id from the data.
 */
package com.nd.sdp.im.transportlayer.packet.receive;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.ChatRoom;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 群组成员踢出推送
 * 
 * <p>
 * Title: ConvMemberKickedDispatchPacketHandler.java
 * </p>
 * 
 */
public class ConvMemberKickedDispatchPacketHandler extends
		BaseDispatchPacketHandler {

	public ConvMemberKickedDispatchPacketHandler() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	@Override
	public void onReceived(MsgData data) {
		if (data != null) {
			printServerDispatchBriefInfo(data);

			ChatRoom.ConvMemberKickedNotify convMemberKickedNotify = null;
			String reason = null;
            try {
                convMemberKickedNotify = ChatRoom.ConvMemberKickedNotify
                        .parseFrom(data.getData());
                reason = convMemberKickedNotify.getReason();
                String convId = data.getConversationId();
                // The conversation id comes from the packet data, not the payload. A payload that
                // fails to parse only prints a stack trace and reports nothing.
                mNotification.onConvMemberKicked(convId, reason);

            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }

		}
	}
}
