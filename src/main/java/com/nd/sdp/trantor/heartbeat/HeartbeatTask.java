/*
 * Runnable that calls checkIdle on its Heartbeat each time it runs; TrantorSession schedules it at
 * a fixed one-second rate on a single-thread scheduler.
 */
package com.nd.sdp.trantor.heartbeat;

import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 *
 * 心跳Task
 **/
public class HeartbeatTask implements Runnable {

	private static final String TAG = HeartbeatTask.class.getSimpleName();
	@NonNull
	private Heartbeat manager;

	public HeartbeatTask(@NonNull Heartbeat manager) {
		this.manager = manager;
        if (this.manager == null)
            throw new IllegalArgumentException("Null TrantorHeartbeatManager");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
	}

	@Override
	public void run() {


		manager.checkIdle();
	}

}
