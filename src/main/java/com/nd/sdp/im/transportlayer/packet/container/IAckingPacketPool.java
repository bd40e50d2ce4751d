/*
 * Declares a pool of sent packets that are added, looked up or removed by sequence number, popped
 * one at a time, iterated, counted, and searched for a message by its local message id.
 */
package com.nd.sdp.im.transportlayer.packet.container;

import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;
import com.nd.sdp.im.transportlayer.packet.send.SDPBaseSendPacket;

import java.util.Iterator;

public interface IAckingPacketPool {

	boolean addNewPacket(SDPBaseSendPacket packet);
	
	SDPBaseSendPacket removePacketBySeq(int seq);
	
	SDPBaseSendPacket getPacketBySeq(int seq);
	
	SDPBaseSendPacket popPacket();
	
	void clear();

	Iterator<SDPBaseSendPacket> iterator();

	boolean hasMessage(IMessage message);

	/**
	 * 通过 localMsgId 判断是否有消息
	 * @param localMsgId 消息时客户端自动生成的本地消息id
     * @return 如果有返回ture，没有就返回false
     */
	boolean hasMessage(String localMsgId);

    boolean isEmpty();

    int size();
}
