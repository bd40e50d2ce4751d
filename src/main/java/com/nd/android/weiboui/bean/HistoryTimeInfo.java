/*
 * Pairs a display text with a long timestamp through plain accessors, with no JSON or database
 * bindings.
 */
package com.nd.android.weiboui.bean;

import com.nd.sdp.imapp.fix.ImAppFix;

public class HistoryTimeInfo {
	private String text;
	private long timestramp;

	public HistoryTimeInfo() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public long getTimestramp() {
		return timestramp;
	}

	public void setTimestramp(long timestramp) {
		this.timestramp = timestramp;
	}

	/**
	 * Returns only the timestamp as decimal text and leaves out the text, so 1500 prints as
	 * "1500".
	 */
	@Override
	public String toString() {
		return timestramp + "";
	}

}
