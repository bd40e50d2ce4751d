/*
 * Hands out request ids from one process-wide counter through a lazily created shared instance.
 * Ids start at 100 and climb to 65534; when the counter yields 65535 it is replaced by a fresh
 * counter and that call returns 100, so the cycle repeats.
 */
package com.nd.android.smartcan.network.util;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.concurrent.atomic.AtomicInteger;

public class AtomicRequestId
{
	{
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	private static volatile AtomicRequestId reqId = null;
	private static final int maxValue = 65535;
	private static final int initValue = 100;
	private static AtomicInteger reqIdentity = new AtomicInteger(initValue);

	public static synchronized AtomicRequestId getInstance() {
		if (reqId == null) {
			synchronized (AtomicRequestId.class) {
				if (reqId == null) {
					reqId = new AtomicRequestId();
				}
			}
		}
		return reqId;
	}
	
	public synchronized int getId() {
		int id = reqIdentity.getAndIncrement();
		
		if(id >= maxValue) {
			reqIdentity = new AtomicInteger(initValue);
			id = reqIdentity.getAndIncrement();
		}
		
		return id;
	}
}
