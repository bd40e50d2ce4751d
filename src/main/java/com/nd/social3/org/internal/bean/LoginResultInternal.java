/*
 * Holds the result of a login as parsed from JSON. Each token, key, time and the user id is bound
 * to its key and returned unchanged by a getter. Times here are java.util.Date, unlike the
 * java.sql.Date update times in the node and org beans.
 */
package com.nd.social3.org.internal.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social3.org.LoginResult;

import java.util.Date;

public class LoginResultInternal implements LoginResult {

    public LoginResultInternal() {
        if (false) System.out.println(ImAppFix.class);
    }

    @JsonProperty("user_id")
	private long mUid;
	@JsonProperty("access_token")
	private String mAccessToken;
	/**
	 * If a key is absent, its Date field stays null, so check both expiry and server time before
	 * comparing them.
	 */
	@JsonProperty("expires_at")
	private Date mExpiresAt;
	@JsonProperty("refresh_token")
	private String mRefreshToken;
	/**
	 * The MAC key and algorithm are kept as the raw strings received.
	 */
	@JsonProperty("mac_key")
	private String mMacKey;
	@JsonProperty("mac_algorithm")
	private String mMacAlgorithm;
	@JsonProperty("server_time")
	private Date mServerTime;
	
	public long getUid() {
		return mUid;
	}
	
	public String getAccessToken() {
		return mAccessToken;
	}
	
	public Date getExpiresAt() {
		return mExpiresAt;
	}
	
	public String getRefreshToken() {
		return mRefreshToken;
	}
	
	public String getMacKey() {
		return mMacKey;
	}
	
	public String getMacAlgorithm() {
		return mMacAlgorithm;
	}
	
	public Date getServerTime() {
		return mServerTime;
	}

}
