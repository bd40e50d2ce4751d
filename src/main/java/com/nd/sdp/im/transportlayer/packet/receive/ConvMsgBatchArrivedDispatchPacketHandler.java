/*
 * Handles a pushed batch of messages for a conversation. The conversation id and type come from
 * the sender URI, and each message in the payload is converted and given its QoS flag, platform
 * type and a fallback sender uid. The batch is then reported together with the current user's URI
 * as a number. An empty conversation id stops the handler before parsing.
 */
package com.nd.sdp.im.transportlayer.packet.receive;

import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.Dispatch;
import com.nd.sdp.im.protobuf.rpc.Persistence;
import com.nd.sdp.im.transportlayer.ITransportLayerManager;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.MessageHelper;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.Utils.PubFunction;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.im.transportlayer.codec.ParseCommonRes;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息到达推送
 * 
 * <p>Title: ConvMsgBatchArrivedDispatchPacketHandler.java</p>
 * 
 */
public class ConvMsgBatchArrivedDispatchPacketHandler extends
		BaseDispatchPacketHandler {

	public ConvMsgBatchArrivedDispatchPacketHandler() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public void onReceived(MsgData data) {
		if (data != null) {
            IMLogger.d("BigConvMessageComplete", "big conv online message received");
			printServerDispatchBriefInfo(data);

			Dispatch.ConvMsgBatchArrivedNotify convMsgBatchArrivedNotify = null;
			try {
				String convId = PacketHelper.getConversationID(data.getFromUri());
				if(!TextUtils.isEmpty(convId)) {

					int convType = PacketHelper.getConversationType(data
							.getFromUri());

					convMsgBatchArrivedNotify = Dispatch.ConvMsgBatchArrivedNotify
							.parseFrom(data.getData());
					List<com.nd.sdp.im.protobuf.rpc.Persistence.ConvMsg> listSourceConvMessage =
							convMsgBatchArrivedNotify
							.getMsgList();

					List<com.nd.sdp.im.protobuf.rpc.Package.Uri> srcUriList =
							convMsgBatchArrivedNotify
									.getSenderUaUriList(); //增加返回到达消息的平台类型

					int len = listSourceConvMessage.size();
					ArrayList<SDPConvMessage> convMessagesList = new ArrayList<>();

					Persistence.ConvMsg item;
					// Index i walks the source list, so the i-th sender URI stays paired with the
					// i-th source message even when a conversion returns null and that message is
					// dropped.
					for (int i = 0; i < len; i++) {
						item = listSourceConvMessage.get(i);

						SDPConvMessage sdpConvMessage = MessageHelper
								.getConvMessageFromData(item);
						if(sdpConvMessage != null) {
							convMessagesList.add(sdpConvMessage);
							sdpConvMessage.setQosFlag(item.getQosFlag()); //生命字段增加qos flag
							// The URI list may be shorter than the message list: with three
							// messages and two URIs, the third message gets no platform type and
							// no fallback uid.
							if(i < srcUriList.size()) {
								com.nd.sdp.im.protobuf.rpc.Package.Uri uri = srcUriList.get(i);
								if(uri != null) {
									sdpConvMessage.setPlatformType(MessageHelper.getPlatformTypeFromUri(uri));
									// The sender uid is filled from the URI only when the
									// converted message has none.
									if (TextUtils.isEmpty(sdpConvMessage.getSendUid())) {
										sdpConvMessage.setStrSendUid(PubFunction.conVerS2CUid(ParseCommonRes.parseResourceUserPointUri(uri)));
									}
								}
							}
						}
					}

					ITransportLayerManager transportLayerManager = TransportLayerFactory.getInstance().getTransportManager();
					// Defaults to "0" when no transport manager exists, so the value parsed as a
					// long below becomes 0.
					String myUri  = "0";
					if(transportLayerManager != null){
						myUri = transportLayerManager.getCurrentURI();
					}

					mNotification.onBigConvMsgBatchArrived(convId, convType, Long.parseLong(myUri), convMessagesList);
				}
			} catch (InvalidProtocolBufferException e) {
				e.printStackTrace();
			}
		}

	}

}
