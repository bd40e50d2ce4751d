/*
 * Turns framed incoming bytes into MsgData objects and hands them to PacketHelper for processing.
 * generatePacketHeader wraps the raw header bytes in an SDPPacketHeader. generatePacketFromRawData
 * then uses that header's operation code to build the message body. onNewPacketReceived stamps the
 * message with its session and processes it, either inline or on a shared thread pool depending on
 * whether the layer manager reports a connection. The heartbeat request and ack factories return
 * fresh packets of fixed types.
 */
package com.nd.sdp.im.transportlayer.TransLibTrantor;

import com.nd.sdp.im.transportlayer.ITransportLayerManager;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.im.transportlayer.heartbeat.HeartBeatAckPacket;
import com.nd.sdp.im.transportlayer.heartbeat.HeartBeatRequestPacket;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.transport.executor.ImThreadPool;
import com.nd.sdp.net.packet.HeartbeatPacket;
import com.nd.sdp.net.packet.OutgoingPacket;
import com.nd.sdp.net.packet.PacketHeader;
import com.nd.sdp.net.packet.PacketProcessor;
import com.nd.sdp.net.session.Session2;

import java.util.concurrent.ExecutorService;

public class SDPPacketProcessor implements PacketProcessor {

	public static String TAG = "SDPPacketProcessor";

	// 用于处理收到的消息
	private ExecutorService packetExecutor = ImThreadPool.getInstance()
			.getExecutor();

	/**
	 * Used here only to ask isConnected when choosing how to dispatch an incoming packet.
	 */
	private ITransportLayerManager layerManager = null;

	public SDPPacketProcessor(ITransportLayerManager manager) {
		layerManager = manager;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public HeartbeatPacket generatePacketFromRawData(PacketHeader header,
			byte[] data) {
		MsgData msgData = null;
		// The cast requires header to be an SDPPacketHeader, as produced by generatePacketHeader;
		// any other PacketHeader throws ClassCastException.
		int type = ((SDPPacketHeader) header).getOperation();

		// Operations 3 and 4 carry no body, so they get content length 0 and data is never read on
		// this path.
		if (type == 4 || type == 3) {
			msgData = new MsgData();
			msgData.setOp(type);
			msgData.setContentLength(0);
			msgData.setHeader(header);
		} else {
			// On this path data must be non-null because data.length is read; a null from
			// createMsgData is returned unchanged as null.
			msgData = PacketHelper.createMsgData((byte) type, data, data.length);
			if (msgData == null) {
				msgData = null;
			} else {
				msgData.setHeader(header);
			}
		}
		return msgData;
	}

	@Override
	public PacketHeader generatePacketHeader(byte[] header, int headerLen) {
		return new SDPPacketHeader(header, headerLen);
	}

	@Override
	public OutgoingPacket generateHeartbeatRequestPacket() {
		return new HeartBeatRequestPacket();
	}

	@Override
	public OutgoingPacket generatrHeartbeatAckPacket() {
		return new HeartBeatAckPacket();
	}

	public void onNewPacketReceived(Session2 session,
			final HeartbeatPacket packet) {
		final MsgData data = (MsgData) packet;
		// The session's last-activity value serves as the session ID, the same value
		// TrantorTransportLayerManager.getSessionID compares against.
		data.setSessionID(session.getLastActivity());
		data.setSession(session);
		// 已连接时在线程池中异步处理收到的包
		if (!layerManager.isConnected()) {
			// While not connected, for example during login, the packet is processed synchronously
			// on the calling thread.
			PacketHelper.procNewPacketArrived(data);
		} else {
			packetExecutor.execute(new Runnable() {
				{
					if (Boolean.FALSE) {
						System.out.println(ImAppFix.class);
					}
				}

				public void run() {
					PacketHelper.procNewPacketArrived(data);
				}
			});
		}
	}
}
