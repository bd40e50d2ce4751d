/*
 * Indexes sent packets by sequence number in a concurrent map and records the time each was added.
 * Packets can then be looked up or dropped by sequence.
 */
package com.nd.sdp.im.transportlayer.packet.container;

import com.nd.sdp.im.transportlayer.packet.send.SDPBaseSendPacket;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SDPOverTimePacketPool implements IOverTimePacketPool {
	
	private Map<Integer, SDPBaseSendPacket> packetsBySeq = new ConcurrentHashMap<Integer, SDPBaseSendPacket>();

	public SDPOverTimePacketPool() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public synchronized boolean addNewPacket(SDPBaseSendPacket packet) {
		boolean bReturn = false;
		do {
			if(packet == null) {
				break;
			}
			
			// A second packet with an already stored sequence is rejected with false and leaves
			// the first entry and its timestamp untouched.
			if(packetsBySeq.containsKey(packet.getSeq())) {
				break;
			}

            packet.setLocalSendTime(System.currentTimeMillis());
			packetsBySeq.put(packet.getSeq(), packet);
			
			bReturn = true;
		} while (false);
		
		return bReturn;
	}

    @Override
    public SDPBaseSendPacket getPacketBySeq(int seq) {
        return packetsBySeq.get(seq);
    }

    @Override
	public synchronized boolean removePacket(SDPBaseSendPacket packet) {
		boolean bReturn = false;
		do {
			if(packet == null) {
				break;
			}
			
			if(!packetsBySeq.containsKey(packet.getSeq())) {
				break;
			}
			
			// Removal goes by sequence alone, so a different packet object with the same sequence
			// also removes the stored entry.
			packetsBySeq.remove(packet.getSeq());
			bReturn = true;
		} while (false);
		
		return bReturn;
	}

	@Override
	public void clear() {
		packetsBySeq.clear();
	}

}
