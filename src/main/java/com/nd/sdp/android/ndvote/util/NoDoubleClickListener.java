/*
 * Filters clicks so that onNoDoubleClick runs only when more than 500 ms have passed since the
 * last accepted click on the same listener instance.
 */
package com.nd.sdp.android.ndvote.util;

import android.view.View;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Calendar;

/**
 * 防止双击
 *
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

	public static final int MIN_CLICK_DELAY_TIME = 500;
	private long lastClickTime = 0;

	public NoDoubleClickListener() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	@Override
	public void onClick(View v) {
		long currentTime = Calendar.getInstance().getTimeInMillis();
		// The comparison is strict. With a click accepted at 1000 ms, clicks at 1400 or 1500 are
		// dropped and one at 1501 passes; dropped clicks do not reset the timer.
		if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
			lastClickTime = currentTime;
			onNoDoubleClick(v);
		}
	}
	protected abstract void onNoDoubleClick(View v);
}
