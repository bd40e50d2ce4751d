/*
 * Declares a queue of send packets that are pushed and popped in turn, cleared, tested for
 * emptiness, and found or deleted by their message's local id.
 */
package com.nd.sdp.im.transportlayer.packet.container;

import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;
import com.nd.sdp.im.transportlayer.packet.send.SDPBaseSendPacket;

public interface IPendingPacketPool {
	
	boolean pushPacket(SDPBaseSendPacket packet);

	SDPBaseSendPacket popPacket();

	void clear();

	boolean hasMessage(IMessage message);

	/**
	 * 通过 localMsgId 判断是否有消息
	 * @param localMsgId 消息时客户端自动生成的本地消息id
	 * @return 如果有返回ture，没有就返回false
	 */
	boolean hasMessage(String localMsgId);

	void deleteMessage(IMessage message);

	boolean isEmpty();

}
