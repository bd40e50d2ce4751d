/*
 * Two push QoS levels, QoS0 and QoS1, holding the int 0 and 1 that getIntValue returns.
 */
package com.nd.adhoc.push;

import com.nd.sdp.imapp.fix.ImAppFix;

public enum PushQoS {
	QoS0(0),
	QoS1(1);
	
	private int intValue = 0;
	PushQoS(int value) {
		this.intValue = value;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	public int getIntValue() {
		return intValue;
	}
}
