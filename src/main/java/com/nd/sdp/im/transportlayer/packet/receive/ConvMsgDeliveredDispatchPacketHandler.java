/*
 * Handles a push of receipt summaries for a conversation. When the sender URI yields a
 * conversation id, the payload is decoded and each summary becomes a ReceiptSummary of message id
 * and unread count. The summaries are passed on as one list.
 */
package com.nd.sdp.im.transportlayer.packet.receive;

import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.Dispatch;
import com.nd.sdp.im.protobuf.rpc.Persistence;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <p>Title: ConvMsgDeliveredDispatchPacketHandler.java</p>
 * <p>Description: 回执收到推送</p>
 * 
 */
public class ConvMsgDeliveredDispatchPacketHandler extends
		BaseDispatchPacketHandler {

	public ConvMsgDeliveredDispatchPacketHandler() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public void onReceived(MsgData data) {
		if (data != null) {
			printServerDispatchBriefInfo(data);

			Dispatch.ConvMsgDeliveredNotify convMsgDeliveredNotify = null;
			try {
				String convId = PacketHelper.getConversationID(data
						.getFromUri());
				// An empty conversation id skips parsing and reporting entirely.
				if(!TextUtils.isEmpty(convId)) {

					convMsgDeliveredNotify = Dispatch.ConvMsgDeliveredNotify
							.parseFrom(data.getData());


					// Summaries are copied by index, which keeps the payload order; zero summaries
					// still produce a call with an empty list.
					int len = convMsgDeliveredNotify.getSummaryCount();

					List<ReceiptSummary> summaries = new ArrayList<>();
					for (int i = 0; i< len; i++)
					{
						Persistence.ReceiptSummary srcSummary = convMsgDeliveredNotify.getSummary(i);
						ReceiptSummary dstSummary = new ReceiptSummary(srcSummary.getConvMsgId(), srcSummary.getUnreadNum());
						summaries.add(dstSummary);
					}

					mNotification.onConvMsgDeliveredDispatch(convId, summaries);
				}
			} catch (InvalidProtocolBufferException e) {
				// A parse failure prints the stack trace and nothing is reported.
				e.printStackTrace();
			}
		}

	}

}
