/*
 * Wheel adapter for a range of years, in which each item's time is the millisecond value that
 * CalendarUtil2 gives for its year.
 */
package com.nd.android.weiboui;

import android.content.Context;

import com.nd.android.weiboui.utils.common.CalendarUtil2;
import com.nd.sdp.imapp.fix.ImAppFix;

public class YearWheelAdapter extends WheelAdapter {

	public YearWheelAdapter(Context context, int startValue, int endValue, String format, boolean isBothEnd) {
		super(context, startValue, endValue, format, isBothEnd);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public long getItemMillis(int index) {
		// The base class maps the index to a year, and CalendarUtil2 converts that year to
		// milliseconds.
		int year = getValue(index);
		return CalendarUtil2.getMillisOfYear(year);
	}

}
