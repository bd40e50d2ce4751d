/*
 * Holds the user ID, login info and login auth strings used for authentication, plus a device ID
 * fixed per instance. setLoginInfo rewrites the JSON login info so it carries that device ID under
 * device_info. isAuthArgumentValid requires all three strings to be non-empty. clearData resets
 * them to empty strings, so the check fails again afterwards.
 */
package com.nd.sdp.im.transportlayer.innnerManager;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.im.transportlayer.Utils.IAuthSaveContentProvider;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ILoginInfoProvider {
	String userID;
	String loginInfo;
	String loginAuth;
	
	protected Context mContext = null;
	protected IAuthSaveContentProvider mSaveContentProvider = null;

	/**
	 * Built once per instance from a random UUID, so each new provider reports a different ID:
	 * "android_" followed by 36 UUID characters.
	 */
	private final String deviceId = "android_"+ UUID.randomUUID().toString();
	
	public ILoginInfoProvider(Context context,
			IAuthSaveContentProvider authSaveContentProvider) {
		// If either argument is null, the constructor throws IllegalArgumentException with an
		// empty message.
		if (context == null || authSaveContentProvider == null) {
			throw new IllegalArgumentException("");
		}
		mContext = context;
		mSaveContentProvider = authSaveContentProvider;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	
	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	

	public String getLoginInfo() {
		return loginInfo;
	}

	public void setLoginInfo(String loginInfo) {
		this.loginInfo = replaceDeviceInfo(loginInfo);
	}
	
	
	/**
	 * A null loginInfo comes back as null. If loginInfo is not a JSON object, the exception is
	 * printed and the input comes back unchanged. For example, "{\"a\":1}" becomes a string
	 * holding both "a" and "device_info".
	 */
	public String replaceDeviceInfo(String loginInfo){
		if (loginInfo == null) {
			return null;
		}
		try {
			JSONObject jsonObject = new JSONObject(loginInfo);
			// put replaces any existing device_info key, so repeated calls leave a single entry
			// holding this instance's ID.
			jsonObject.put("device_info", deviceId);
			loginInfo = jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return loginInfo;
	}


	public String getLoginAuth() {
		return loginAuth;
	}

	public void setLoginAuth(String loginAuth) {
		this.loginAuth = loginAuth;
	}

	public void clearData() {
		loginAuth = "";
		loginInfo = "";
		userID = "";
	}
	
	/**
	 * TextUtils.isEmpty treats null as empty, so a fresh instance fails this check until all three
	 * setters have run with non-empty values.
	 */
	public boolean isAuthArgumentValid() {
		if (TextUtils.isEmpty(loginInfo) ||
				TextUtils.isEmpty(loginAuth) ||
				TextUtils.isEmpty(userID)) {
			IMLogger.w("TLAUTH", "auth argument invalid");
			return false;
		}
		return true;
	}
	
	public String getDeviceID() {
		return this.deviceId;
	}
}
