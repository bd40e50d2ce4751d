/*
 * Base click listener that passes a click to onClickThrottled only if more than 500 ms have passed
 * since the last click it passed on. Clicks inside that window are dropped.
 */
package com.nd.android.weiboui.widget;

import android.view.View;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Calendar;

public abstract class ThrottledClickListener  implements View.OnClickListener {
	
	private long lastClickTime = 0;

	public ThrottledClickListener() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public void onClick(View v) {
		long currentTime = Calendar.getInstance().getTimeInMillis();
		if(currentTime - lastClickTime > 500) {
			lastClickTime = currentTime;
			onClickThrottled(v);
		}

	}
	
	protected abstract void onClickThrottled(View v);

}
