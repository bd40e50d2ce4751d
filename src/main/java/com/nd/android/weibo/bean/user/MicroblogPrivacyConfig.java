/*
 * Holds a configuration read from JSON: an ID, a uid, two lists of longs under forbid_from and
 * forbid_to, and an int use flag. The setters store the given lists by reference and the getters
 * return them unchanged. Any edit to a returned list therefore changes this object.
 */
package com.nd.android.weibo.bean.user;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.weibo.bean.base.MicroblogBaseType;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;

public class MicroblogPrivacyConfig extends MicroblogBaseType{
	private static final long serialVersionUID = 4272414503240923163L;
	@JsonProperty("id")
	private String mId;

	@JsonProperty("uid")
	private long mUid;

	/**
	 * Jackson fills this as an ArrayList of Long. It stays null when the key is absent, so callers
	 * must check it before reading.
	 */
	@JsonProperty("forbid_from")
	private ArrayList<Long> mForbidFrom;

	@JsonProperty("forbid_to")
	private ArrayList<Long> mForbidTo;

	/**
	 * The code here does not interpret mUseFlag's values, and it stays 0 until set.
	 */
	@JsonProperty("use_flag")
	private int mUseFlag;
	
	public String getId() {
		return mId;
	}
	public void setId(String mId) {
		this.mId = mId;
	}
	public long getUid() {
		return mUid;
	}
	public void setUid(long mUid) {
		this.mUid = mUid;
	}
	public ArrayList<Long> getForbidFrom() {
		return mForbidFrom;
	}
	public void setForbidFrom(ArrayList<Long> mForbidFrom) {
		this.mForbidFrom = mForbidFrom;
	}
	public ArrayList<Long> getForbidTo() {
		return mForbidTo;
	}
	public void setForbidTo(ArrayList<Long> mForbidTo) {
		this.mForbidTo = mForbidTo;
	}
	public int getUseFlag() {
		return mUseFlag;
	}
	public void setUseFlag(int mUseFlag) {
		this.mUseFlag = mUseFlag;
	}
	public MicroblogPrivacyConfig() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
}
