/*
 * Holds three switch values as raw strings in one lazily built shared instance. The setters store
 * each value as given, and each is- method compares its value with one fixed code. So null or any
 * unknown value makes isNoteViable true and the other two checks false.
 */
package com.nd.ele.android.note.config;

import com.nd.sdp.imapp.fix.ImAppFix;

public class ConfigData {
	private String mNoteViable;
	private String mUserNoteLimit;
	private String mNoteDegradationSwitch;

	public static final String NOTE_VIABLE_OFF = "0";
	public static final String USER_NOTE_LIMIT_ON = "1";
	public static final String NOTE_DEGRADATION_SWITCH_ON = "1";

	public static final String KEY_NOTE_VIABLE = "note_viable";
	public static final String KEY_USER_NOTE_LIMIT = "user_note_limit";
	public static final String KEY_NOTE_DEGRADATION_SWITCH = "note_degradation_switch";

	private static ConfigData mInstance;

	/**
	 * Takes the class lock only while the instance is still null, and checks again inside the lock
	 * so two racing first callers still build a single object.
	 */
	public static ConfigData getInstance() {
		if (mInstance == null) {
			synchronized (ConfigData.class) {
				if (mInstance == null) {
					mInstance = new ConfigData();
				}
			}
		}
		return mInstance;
	}
	
	private ConfigData() {
		if (Boolean.FALSE) System.out.println(ImAppFix.class);
	}

	public boolean isNoteViable() {
		return !NOTE_VIABLE_OFF.equals(mNoteViable);
	}

	public boolean isUserNoteLimit() {
		return USER_NOTE_LIMIT_ON.equals(mUserNoteLimit);
	}

	public boolean isDowngradeLimit() {
		return NOTE_DEGRADATION_SWITCH_ON.equals(mNoteDegradationSwitch);
	}

	public void setNoteViable(String noteViable) {
		mNoteViable = noteViable;
	}

	public String getUserNoteLimit() {
		return mUserNoteLimit;
	}

	public void setUserNoteLimit(String userNoteLimit) {
		mUserNoteLimit = userNoteLimit;
	}

	public void setNoteDegradationSwitch(String noteDegradationSwitch) {
		mNoteDegradationSwitch = noteDegradationSwitch;
	}
}
