/*
 * Holds send packets in first-in, first-out order. pushPacket appends a packet unless one with the
 * same sequence is already queued, and popPacket takes from the head. The message searches and
 * deleteMessage scan for a packet whose carried message has a given local id. Only pushPacket
 * takes the pool's lock; the other methods work on the concurrent queue directly.
 */
package com.nd.sdp.im.transportlayer.packet.container;

import android.text.TextUtils;

import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;
import com.nd.sdp.im.transportlayer.packet.send.SDPBaseSendPacket;
import com.nd.sdp.im.transportlayer.packet.send.SDPMessageSendPacket;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 线程安全
 * */
public class SDPPendingPacketPool implements IPendingPacketPool {
	
	public static final String TAG = "SDPPendingPacketPool";
	private Queue<SDPBaseSendPacket> packetQueue = new ConcurrentLinkedQueue<SDPBaseSendPacket>();

	public SDPPendingPacketPool() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public boolean isEmpty() {
		return packetQueue.isEmpty();
	}

	@Override
	public synchronized boolean pushPacket(SDPBaseSendPacket packet) {
		boolean bReturn = false;
		do {
			if(packet == null) {
				break;
			}
			
			// Duplicates are judged by sequence number, not object identity: pushing a new packet
			// with sequence 7 while another seq-7 packet waits returns false and queues nothing.
			if(containsPacketWithSeq(packet)) {
				break;
			}
			
			TransportLogUtils.UploadLogW(TAG, "Push Packet:" + packet.getClass().getSimpleName() + " Seq:" + packet.getSeq() + " size:" + packetQueue.size());
			bReturn = packetQueue.offer(packet);
		} while (false);
		return bReturn;
	}
	
	/**
	 * Linear scan comparing sequence numbers; it is called from pushPacket while that method holds
	 * the lock.
	 */
	private boolean containsPacketWithSeq(SDPBaseSendPacket packet) {
		boolean bReturn = false;
		for(SDPBaseSendPacket packetTmp : packetQueue) {
			if(packet.getSeq() == packetTmp.getSeq()) {
				bReturn = true;
				break;
			}
		}

		return bReturn;
	}

	@Override
	public SDPBaseSendPacket popPacket() {
		// Returns null when the queue is empty; the log line is written only when a packet is
		// actually taken.
		SDPBaseSendPacket packet = packetQueue.isEmpty() ? null : packetQueue.poll();
		if(packet != null) {
			TransportLogUtils.UploadLogW(TAG, "Pop Packet:" + packet.getClass().getSimpleName() + " Seq:" + packet.getSeq());
		}
		return packet;
	}

	@Override
	public void clear() {
		packetQueue.clear();
	}

	@Override
	public boolean hasMessage(IMessage message) {
		if (message == null)
			return false;
		SDPBaseSendPacket packet;
		Iterator<SDPBaseSendPacket> iterator = packetQueue.iterator();
		while (iterator.hasNext()) {
			packet = iterator.next();
			if (packet instanceof SDPMessageSendPacket) {
				if (((SDPMessageSendPacket) packet).getMessage().getLocalMsgID().equalsIgnoreCase(message.getLocalMsgID())) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean hasMessage(String localMsgId) {
		// A null or empty id matches nothing and returns false without scanning.
		if (TextUtils.isEmpty(localMsgId))
			return false;
		SDPBaseSendPacket packet;
		Iterator<SDPBaseSendPacket> iterator = packetQueue.iterator();
		while (iterator.hasNext()) {
			packet = iterator.next();
			if (packet instanceof SDPMessageSendPacket) {
				if (((SDPMessageSendPacket) packet).getMessage().getLocalMsgID().equalsIgnoreCase(localMsgId)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void deleteMessage(IMessage message) {
		if (message == null)
			return;
		SDPBaseSendPacket packet;
		Iterator<SDPBaseSendPacket> iterator = packetQueue.iterator();
		while (iterator.hasNext()) {
			packet = iterator.next();
			if (packet instanceof SDPMessageSendPacket) {
				if (((SDPMessageSendPacket) packet).getMessage().getLocalMsgID().equalsIgnoreCase(message.getLocalMsgID())) {
					// Removal goes through the iterator, so the queue is changed in place. Only
					// the first packet whose message id matches, ignoring case, is deleted before
					// returning.
					iterator.remove();
					TransportLogUtils.UploadLogW(TAG, "remove packet from pending pool: " + packet.getClass().getSimpleName() + " Seq:" + packet.getSeq());
					return;
				}
			}
		}
	}

}
