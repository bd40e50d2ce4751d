/*
 * Detects idle connections for one session by keeping the last receive and send times, which
 * checkIdle compares against thresholds from the session config. The configured HeartbeatMode
 * decides the rule. Recv mode reports a timeout; Send and Both modes either send a heartbeat
 * request or time out the oldest tracked packet. Packets accepted by trySendPacket are tracked
 * here until a heartbeat ack clears them all, and the HeartbeatTask drives checkIdle from its own
 * thread.
 */
package com.nd.sdp.trantor.heartbeat;

import com.nd.sdp.net.packet.HeartbeatPacket;
import com.nd.sdp.net.packet.OutgoingPacket;
import com.nd.sdp.net.session.PacketQueue;
import com.nd.sdp.net.session.Session2;
import com.nd.sdp.net.session.SocketConfig2;
import com.nd.sdp.trantor.state.HeartbeatMode;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *
 * 功能: 心跳检查管理
 **/
public class HeartbeatManager implements Heartbeat {

	private Session2 session = null;

	private HeartbeatObserver observer = null;

	/**
	 * The session config, read once at construction; it supplies the mode and both idle
	 * thresholds.
	 */
	private SocketConfig2 connectListener = null;

	private long lastRecvTime = System.currentTimeMillis();

	private long lastSendTime = System.currentTimeMillis();

	/**
	 * Synchronized; it is written from the send path and read and cleared from the heartbeat
	 * thread.
	 */
	private List<OutgoingPacket> pendingPackets = Collections.synchronizedList(new ArrayList<OutgoingPacket>());

	private PacketQueue sessionListener = null;

	public HeartbeatManager(Session2 session, HeartbeatObserver observer, PacketQueue sessionListener){

		//检查参数合法性
		if(null == session || null == observer){

			throw new IllegalArgumentException("Wrong Argument, Session:" + session + ", HeartbeatObserver:" + observer);
		}

		// Both timestamps start at construction, so nothing counts as idle until a full threshold
		// has passed.
		lastSendTime = lastRecvTime = System.currentTimeMillis();

		this.session = session;

		this.connectListener = this.session.getConfig();

		this.observer = observer;
		this.sessionListener = sessionListener;

		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public void onHeartbeatRequest(HeartbeatPacket packet) {
		
		
		observer.onHeartBeatRequest(packet);
		
		markReceived();
	}

	@Override
	public void onHeartbeatAck(Object packet) {


		observer.onHeartBeatResponse();

		markSent();

		pendingPackets.clear();
	}

	@Override
	public void checkIdle() {

		if(connectListener.getConnectionType() != HeartbeatMode.None){

			if(connectListener.getConnectionType() == HeartbeatMode.Recv){

				if(isRecvIdle()){

					TransportLogUtils.UploadLogI("TrantorHeartbeatManager", "in stream both idled:" + getIdleTime());
					//读入链接空闲超时
					onRecvIdle();
					// 上报一次后,本段时间内不再上报,重置下;
					markReceived();
				}
			}else if(connectListener.getConnectionType() == HeartbeatMode.Send){
				if(isSendIdle()){
					//发送链接空闲超时
					TransportLogUtils.UploadLogI("TrantorHeartbeatManager", "out stream both idled:" + getIdleTime());
					onSendIdle();
				}
			}else if(connectListener.getConnectionType() == HeartbeatMode.Both){
				//判断读入流和发送流是否同时超时
				if(isSendIdle() && isRecvIdle()){

					TransportLogUtils.UploadLogI("TrantorHeartbeatManager", "in and out stream both idled:" + getIdleTime());
					//发送链接空闲超时
					onSendIdle();
				}
			}
		}
	}

	private void onRecvIdle() {

		observer.onHeartBeatTimeOut();
	}

	/**
	 * Takes the oldest tracked packet under the list lock. If it is overdue, it reports a timeout
	 * and removes only that packet. With nothing tracked, it sends a heartbeat request, which
	 * trySendPacket then tracks. This makes the next tick check that request instead of sending
	 * another one.
	 */
	private void onSendIdle() {

		// 已有待确认的包时检查其是否超时,否则发送心跳请求
		OutgoingPacket packet = null;
		synchronized (pendingPackets) {
			if (pendingPackets.size() > 0) {
				packet = pendingPackets.get(0);
			}
		}
		if(packet != null){
			if(packet.isOverTime()){
				observer.onHeartBeatTimeOut();
				markSent();

				pendingPackets.remove(packet);
			}
		}else{
			OutgoingPacket pkt = session.getPacketProcessor().generateHeartbeatRequestPacket();
			session.trySendPacket(pkt);
		}

	}

	private boolean isRecvIdle(){

		long now;
		now = System.currentTimeMillis();
		return now - lastRecvTime > connectListener.getTimeout();
	}

	private boolean isSendIdle(){

		long now;
		now = System.currentTimeMillis();
		// Compares milliseconds since the last send with the config's getRetryCount value.
		return now - lastSendTime > connectListener.getRetryCount();
	}

	@Override
	public void markReceived() {

		lastRecvTime = System.currentTimeMillis();
	}

	public void markSent() {

		lastSendTime = System.currentTimeMillis();
	}

	/**
	 * In Both mode this is the time since the more recent of the two activities; None yields 0.
	 */
	public long getIdleTime(){

		long idleTime = 0;
		if(connectListener.getConnectionType() == HeartbeatMode.Recv){

			idleTime = System.currentTimeMillis() - lastRecvTime;
		}else if(connectListener.getConnectionType() == HeartbeatMode.Send){

			idleTime = System.currentTimeMillis() - lastSendTime;
		}else if(connectListener.getConnectionType() == HeartbeatMode.Both){

			long sendIdle = System.currentTimeMillis() - lastSendTime;
			long recvIdle = System.currentTimeMillis() - lastRecvTime;
			idleTime = sendIdle < recvIdle ? sendIdle : recvIdle;
		}

		return idleTime;
	}

	/**
	 * track send requests
	 * run checkIdle, judge pending timeout or not;
	 */
	@Override
	public void trackPacket(OutgoingPacket pkt) {
		pendingPackets.add(pkt);
	}
}
