/*
 * Handles the push saying that a conversation's messages were read. The conversation id from the
 * sender URI and the message id from the payload form one read cursor, which is reported as a
 * single-element list.
 */
package com.nd.sdp.im.transportlayer.packet.receive;

import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.Dispatch;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;

/**
 * 
 * <p>Title: ConvMsgReadDispatchPacketHandler.java</p>
 * <p>Description: 推送会话消息已读</p>
 * 
 */
public class ConvMsgReadDispatchPacketHandler extends
		BaseDispatchPacketHandler {

	public ConvMsgReadDispatchPacketHandler() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public void onReceived(MsgData data) {
		if (data != null) {
			printServerDispatchBriefInfo(data);

			Dispatch.ConvMsgReadNotify convMsgReadNotify = null;
			try {
				String convId = PacketHelper.getConversationID(data.getFromUri());
				// Without a conversation id nothing is parsed or reported.
				if(!TextUtils.isEmpty(convId)) {
					convMsgReadNotify = Dispatch.ConvMsgReadNotify
							.parseFrom(data.getData());
					long lastMsgId = convMsgReadNotify.getConvMsgId();


					// The payload's message id becomes the cursor's last read id: a notify
					// carrying 120 yields a cursor with lastReadMsgId 120 for this conversation.
					ConvReadCursor convReadCursor = new ConvReadCursor();
					convReadCursor.conversationId = convId;
					convReadCursor.lastReadMsgId = lastMsgId;
					ArrayList<ConvReadCursor> list = new ArrayList<>();
					list.add(convReadCursor);
					mNotification.onMessageRead(list);
					
				}
			} catch (InvalidProtocolBufferException e) {
				e.printStackTrace();
			}

		}
	}
}
