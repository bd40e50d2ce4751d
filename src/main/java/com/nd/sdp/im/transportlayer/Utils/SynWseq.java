/*
 * Issues increasing sequence numbers from one process-wide atomic counter, so concurrent callers
 * get distinct values until the int wraps.
 */
package com.nd.sdp.im.transportlayer.Utils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.concurrent.atomic.AtomicInteger;

public final class SynWseq {
	/**
	 * Starts at 2: the first getWseq returns 2, the next 3.
	 */
	private final static AtomicInteger wseqCounter = new AtomicInteger(2);
	private SynWseq() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	public static int getWseq() {
		return wseqCounter.getAndIncrement();
	}
}
