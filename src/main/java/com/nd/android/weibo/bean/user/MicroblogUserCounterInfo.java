/*
 * Holds counters and follow flags for one uid, read from JSON: counts of microblogs, idos and
 * fans, the followed and followed_me flags, and a scope type count. Each value sits in a private
 * field with a plain getter and setter. Counts stay 0 and flags stay false when their keys are
 * missing.
 */
package com.nd.android.weibo.bean.user;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.weibo.bean.base.MicroblogBaseType;
import com.nd.sdp.imapp.fix.ImAppFix;

public class MicroblogUserCounterInfo extends MicroblogBaseType{
	
	private static final long serialVersionUID = -4681550680764606899L;

	/**
	 * The uid is a String here, unlike the long uid in MicroblogImageSession and
	 * MicroblogPrivacyConfig, so it has to be compared as text.
	 */
	@JsonProperty("uid")
	private String mUid;
	
	@JsonProperty("microblogs_num")
	private int mMicroblogsNum;
	
	@JsonProperty("idos_num")
	private int mIdosNum;
	
	@JsonProperty("fans_num")
	private int mFansNum;
	
	@JsonProperty("followed")
	private boolean mFollowed;
	
	/**
	 * The JSON key followed_me maps to mFollowMe, which isFollowMe and setFollowMe read and write.
	 */
	@JsonProperty("followed_me")
	private boolean mFollowMe;

    /**
     * scopeTypeNum has no m prefix, unlike the other fields, but Jackson maps it the same way
     * through the key scope_type_num.
     */
    @JsonProperty("scope_type_num")
    private int scopeTypeNum;

	public String getUid() {
		return mUid;
	}

	public void setUid(String uid) {
		this.mUid = uid;
	}

	public int getMicroblogsNum() {
		return mMicroblogsNum;
	}

	public void setMicroblogsNum(int microblogsNum) {
		this.mMicroblogsNum = microblogsNum;
	}

	public int getIdosNum() {
		return mIdosNum;
	}

	public void setIdosNum(int idosNum) {
		this.mIdosNum = idosNum;
	}

	public int getFansNum() {
		return mFansNum;
	}

	public void setFansNum(int fansNum) {
		this.mFansNum = fansNum;
	}

	public boolean isFollowed() {
		return mFollowed;
	}

	public void setFollowed(boolean followed) {
		this.mFollowed = followed;
	}

	public boolean isFollowMe() {
		return mFollowMe;
	}

	public void setFollowMe(boolean followMe) {
		this.mFollowMe = followMe;
	}

    public int getScopeTypeNum() {
        return scopeTypeNum;
    }

    public void setScopeTypeNum(int scopeTypeNum) {
        this.scopeTypeNum = scopeTypeNum;
    }

    /**
     * Jackson builds instances through this no-argument constructor.
     */
    public MicroblogUserCounterInfo() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
}
