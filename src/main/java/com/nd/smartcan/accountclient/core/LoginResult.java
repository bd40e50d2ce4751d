/*
 * Holds the fields of a login response and maps them to and from JSON. Each private field carries
 * a @JsonProperty key such as access_token or mac_key, while every getter and setter is marked
 * @JsonIgnore, so Jackson binds through the fields rather than the accessors. The two date fields
 * are read with UcDateDeserializer. The nested LoginResultConverter runs the shared Json2Std
 * object mapper in both directions and logs failures instead of throwing them. mException is
 * excluded from JSON and changes only through its setter.
 */
package com.nd.smartcan.accountclient.core;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.json.UcDateDeserializer;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.IJsonConverter;

import java.io.IOException;
import java.util.Date;

/**
 * 登录结果
 * 
 */
public final class LoginResult {
	private static final String TAG = "LoginResult";
	@JsonProperty("user_id")
	private String mlUid;

	@JsonProperty("access_token")
	private String mStrAccessToken;

	/**
	 * Parsed with UcDateDeserializer rather than the mapper's default date handling; server_time
	 * below uses the same deserializer.
	 */
	@JsonProperty("expires_at")
	@JsonDeserialize(using = UcDateDeserializer.class)
	private Date mExpireAt;

	@JsonProperty("refresh_token")
	private String mStrRefreshToken;

	@JsonProperty("mac_key")
	private String mStrMacKey;

	@JsonProperty("mac_algorithm")
	private String mStrMacAlgorithm;

	@JsonProperty("server_time")
	@JsonDeserialize(using = UcDateDeserializer.class)
	private Date mServerTime;

	@JsonProperty("passport_id")
	private String mPassportId;

	/**
	 * Kept as a plain string; getUserItems documents it as the text of a JSON object, and nothing
	 * here parses it further.
	 */
	@JsonProperty("user_items")
	private String mUserItems;

	/**
	 * Carries an error for callers and is never read from or written to JSON.
	 */
	@JsonIgnore
	private AccountException mException;

	public LoginResult() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 获取该token在passport系统是属于用户id
	 * 
	 * @return passport id
	 */
	@JsonIgnore
	public String getPassportId() {
		return mPassportId;
	}

	@JsonIgnore
	public void setPassportId(String strPassportId) {
		mPassportId = strPassportId;
	}

	@JsonIgnore
	public AccountException getException() {
		return mException;
	}

	@JsonIgnore
	public void setException(AccountException exException) {
		mException = exException;
	}

	/**
	 * 获取用户 id.
	 * 
	 * @return 用户 id
	 */
	@JsonIgnore
	public String getUid() {
		return mlUid;
	}

	@JsonIgnore
	public void setUid(String strUid) {
		mlUid = strUid;
	}

	/**
	 * 获取access_token.
	 * 
	 * @return access token
	 */
	@JsonIgnore
	public String getAccessToken() {
		return mStrAccessToken;
	}

	@JsonIgnore
	public void setAccessToken(String strAccessToken) {
		mStrAccessToken = strAccessToken;
	}

	/**
	 * 获取access token 的过期时间.
	 * 
	 * @return 过期时间
	 */
	@JsonIgnore
	public Date getExpireAt() {
		return mExpireAt;
	}

	@JsonIgnore
	public void setExpireAt(Date dtExpireAt) {
		mExpireAt = dtExpireAt;
	}

	/**
	 * 获取刷新token.
	 * 
	 * @return refresh token
	 */
	@JsonIgnore
	public String getRefreshToken() {
		return mStrRefreshToken;
	}

	@JsonIgnore
	public void setRefreshToken(String strRefreshToken) {
		mStrRefreshToken = strRefreshToken;
	}

	@JsonIgnore
	public String getMacKey() {
		return mStrMacKey;
	}

	@JsonIgnore
	public void setMacKey(String strMacKey) {
		mStrMacKey = strMacKey;
	}

	@JsonIgnore
	public String getMacAlgorithm() {
		return mStrMacAlgorithm;
	}

	@JsonIgnore
	public void setMacAlgorithm(String strMacAlgorithm) {
		mStrMacAlgorithm = strMacAlgorithm;
	}

	@JsonIgnore
	public Date getServerTime() {
		return mServerTime;
	}

	@JsonIgnore
	public void setServerTime(Date dtServerTime) {
		mServerTime = dtServerTime;
	}

	/**
	 * 获取用户信息
	 * 
	 * @return 返回JSON对象的字符串
	 */
	@JsonIgnore
	public String getUserItems() {
		return mUserItems;
	}
	
	/**
	 * 设置用户信息
	 * @param mUserItems
	 */
	@JsonIgnore
	public void setUserItems(String mUserItems) {
		this.mUserItems = mUserItems;
	}

	/**
	 * 登录结果的转换器
	 * 
	 *
	 */
	public static final class LoginResultConverter implements IJsonConverter {

		public LoginResultConverter() {
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		@Override
		public String toJson(Object entity) {
			// Starts as an empty string, so a serialization failure returns an empty string rather
			// than null.
			String strResult = "";
			try {
				// The entity may be any object, not only a LoginResult; how it is written depends
				// on the shared mapper.
				strResult = Json2Std.getObectMapper().writeValueAsString(entity);
			} catch (JsonProcessingException e) {
				Logger.w(TAG, "toJson:" + e.getMessage());
			}
			return strResult;
		}

		@Override
		public Object toObject(String json) {
			// Null or empty input returns null without touching the mapper.
			if (json == null || json.isEmpty()) {
				return null;
			}
			Object resultObj = null;
			try {
				// Malformed JSON or a type mismatch raises an IOException, which
				// JsonProcessingException extends. It is logged and leaves the result null. On
				// success the LoginResult comes back typed as Object, so callers must cast it.
				resultObj = Json2Std.getObectMapper().readValue(json, LoginResult.class);
			} catch (IOException e) {
				Logger.w(TAG, "toObject:" + e.getMessage());
			}

			return resultObj;
		}
	}
}
