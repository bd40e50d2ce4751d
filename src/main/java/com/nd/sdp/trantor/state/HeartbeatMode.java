/*
 * Chooses which traffic direction HeartbeatManager watches for idleness; None disables heartbeat
 * scheduling entirely.
 */
package com.nd.sdp.trantor.state;

import com.nd.sdp.imapp.fix.ImAppFix;

public enum HeartbeatMode {

	None(0), Recv(1), Send(2), Both (3);

	@SuppressWarnings("unused")
	private int value;
	private HeartbeatMode(int value) {
		this.value = value;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
}
