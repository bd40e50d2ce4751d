/*
 * Keeps sent packets in a concurrent queue, in insertion order, so they can later be found or
 * removed by sequence number or by the local id of the message they carry. Several methods are
 * synchronized on the pool: adding, removing by sequence, lookup by sequence, clearing, iterator
 * creation and the message-object search. isEmpty, size, popPacket and the string-id search read
 * the queue without that lock.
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
public class SDPAckingPacketPool implements IAckingPacketPool {
	
	public static final String TAG = "SDPAckingPacketPool";
	/**
	 * Insertion-ordered, and lookups scan it linearly, so each by-sequence or by-id query costs
	 * time in proportion to the pool size.
	 */
	private Queue<SDPBaseSendPacket> packetQueue = new ConcurrentLinkedQueue<SDPBaseSendPacket>();

	public SDPAckingPacketPool() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public boolean isEmpty() {
		return packetQueue.isEmpty();
	}

	@Override
	public synchronized boolean addNewPacket(SDPBaseSendPacket packet) {
		boolean bReturn = false;
		do {
			if(packet == null) {
				break;
			}
			
			// The send time is stamped before the duplicate check, so re-adding a packet already
			// in the pool refreshes its time and still returns true.
			packet.setLocalSendTime(System.currentTimeMillis());
			if(packetQueue.contains(packet)) {
				bReturn = true;
				break;
			}
			
			TransportLogUtils.UploadLogW(TAG, "Add Packet:" + packet.getClass().getSimpleName() + 
					" Seq:" + packet.getSeq());
			bReturn = packetQueue.offer(packet);
		} while (false);
		return bReturn;
	}

	@Override
	public synchronized  SDPBaseSendPacket removePacketBySeq(int seq) {
		// A sequence of zero or below is treated as absent and yields null without scanning.
		if(seq <= 0 || packetQueue.isEmpty()) {
			return null;
		}
		
		SDPBaseSendPacket sbsPacketReturn = null;
		for(SDPBaseSendPacket sbsPacket : packetQueue) {
			if(sbsPacket.getSeq() != seq) {
				continue;
			}
			
			sbsPacketReturn = sbsPacket;
			TransportLogUtils.UploadLogW(TAG, "Remove Packet:" + sbsPacketReturn.getClass().getSimpleName() + 
					" Seq:" + seq);
			// Only one packet is removed per call because the loop stops here, so a second packet
			// sharing the same sequence would stay in the pool.
			packetQueue.remove(sbsPacketReturn);
			break;
		}
		return sbsPacketReturn;
	}

	@Override
	public synchronized SDPBaseSendPacket getPacketBySeq(int seq) {
		if(seq <= 0 || packetQueue.isEmpty()) {
			return null;
		}
		
		SDPBaseSendPacket baseSendPacketReturn = null;
		for(SDPBaseSendPacket baseSendPacket : packetQueue) {
			if(baseSendPacket.getSeq() != seq) {
				continue;
			}
			
			baseSendPacketReturn = baseSendPacket;
			break;
		}
		return baseSendPacketReturn;
	}

	@Override
	public SDPBaseSendPacket popPacket() {
		return packetQueue.isEmpty() ? null : packetQueue.poll();
	}

	@Override
	public synchronized void clear() {
		packetQueue.clear();
	}

	/**
	 * The returned iterator walks the live queue and is weakly consistent, so the lock covers only
	 * its creation, not the caller's traversal.
	 */
	@Override
	public synchronized Iterator<SDPBaseSendPacket> iterator() {
		return packetQueue.iterator();
	}

	@Override
	public synchronized boolean hasMessage(IMessage message) {
		if(message == null)
			return false;

		SDPBaseSendPacket packet;
		Iterator<SDPBaseSendPacket> iterator = packetQueue.iterator();
		while (iterator.hasNext()){
			packet = iterator.next();
			if(packet instanceof SDPMessageSendPacket){
				// Matching ignores case, and packets that do not carry a message are skipped.
				if(((SDPMessageSendPacket) packet).getMessage().getLocalMsgID().equalsIgnoreCase(message.getLocalMsgID())){
					return true;
				}
			}
		}
    	
    	return false;
	}

	@Override
	public boolean hasMessage(String localMsgId) {
		if(TextUtils.isEmpty(localMsgId))
			return false;

		SDPBaseSendPacket packet;
		Iterator<SDPBaseSendPacket> iterator = packetQueue.iterator();
		while (iterator.hasNext()){
			packet = iterator.next();
			if(packet instanceof SDPMessageSendPacket){
				if(((SDPMessageSendPacket) packet).getMessage().getLocalMsgID().equalsIgnoreCase(localMsgId)){
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public int size() {
		return packetQueue.size();
	}

}
