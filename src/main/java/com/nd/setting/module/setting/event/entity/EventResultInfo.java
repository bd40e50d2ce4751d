/*
 * Holds two strings for an event result, a status text and a badge text, which are set and read
 * through plain getters and setters with no checks.
 */
package com.nd.setting.module.setting.event.entity;

import com.nd.sdp.imapp.fix.ImAppFix;

public class EventResultInfo {
	private String statusText;
	private String badgeText;
	public EventResultInfo() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	public String getStatusText() {
		return statusText;
	}
	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}
	public String getBadgeText() {
		return badgeText;
	}
	public void setBadgeText(String badgeText) {
		this.badgeText = badgeText;
	}
}
