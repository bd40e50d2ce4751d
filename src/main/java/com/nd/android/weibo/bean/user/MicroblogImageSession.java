/*
 * Holds a uid, a session string and a path, which Jackson reads through their JSON keys into
 * private fields with plain getters and setters. The uid is a long here, whereas
 * MicroblogUserCounterInfo keeps its uid as a String.
 */
package com.nd.android.weibo.bean.user;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.weibo.bean.base.MicroblogBaseType;
import com.nd.sdp.imapp.fix.ImAppFix;

public class MicroblogImageSession extends MicroblogBaseType {

	private static final long serialVersionUID = 5607117804420986093L;
	
	@JsonProperty("uid")
	private long mUid;
	
	@JsonProperty("session")
	private String mSession;
	
	@JsonProperty("path")
	private String mPath;
	
	/**
	 * Jackson builds instances through this no-argument constructor.
	 */
	public MicroblogImageSession() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public long getUid() {
		return mUid;
	}

	public void setUid(long uid) {
		this.mUid = uid;
	}

	public String getSession() {
		return mSession;
	}

	public void setSession(String session) {
		this.mSession = session;
	}

	public String getPath() {
		return mPath;
	}

	public void setPath(String path) {
		this.mPath = path;
	}
}
