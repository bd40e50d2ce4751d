/*
 * Maps each transport operation to a fixed integer code from 0 to 6, readable with getValue and
 * turned back into a constant with getType.
 */
package com.nd.sdp.im.transportlayer.core;

import com.nd.sdp.imapp.fix.ImAppFix;

public enum IMTransportOperationType {

	Unknown(0),

	SendNormalMessage(1),

	SendAckMessage(2),

	SendMarkReadConvMessage(3),

	SendRecallMessage(4),

	SendGetMaxReadConvMessageID(5),

	SendBurnMessage(6);
	
	private int v;
	
	private IMTransportOperationType(int i){
		v = i;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public int getValue() {
		return v;
	}
	
	/**
	 * Linear scan over all constants. For example, getType(3) gives SendMarkReadConvMessage, while
	 * an unmatched code such as 7 or -1 gives null rather than Unknown.
	 */
	public static IMTransportOperationType getType(int value) {
		for(IMTransportOperationType type: IMTransportOperationType.values()) {
			if(type != null && type.getValue() == value)
				return type;
		}
		return null;
	}
}
