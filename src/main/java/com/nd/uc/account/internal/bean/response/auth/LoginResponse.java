/*
 * Maps the login result from the server: the access token, its expiry, the refresh token, the MAC
 * key and algorithm, the server time, and the account and user ids. Jackson reads the fields
 * marked @JsonProperty straight from JSON and never goes through the getters or setters. The
 * expires_at and server_time values pass through ServiceTimeDeserialize. The client login time,
 * the extra info map and the encrypt type are excluded from JSON, so they stay at 0 or null unless
 * a caller sets them after parsing. The public setters let the object be built or changed by hand.
 */
package com.nd.uc.account.internal.bean.response.auth;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.bean.serialize.ServiceTimeDeserialize;

import java.util.Map;

/**
 * 功能说明：
 * 账号登录返回结果
 */

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginResponse {
    @JsonProperty("access_token")
    private String mAccessToken;                    // 令牌主体

    /**
     * Converted by ServiceTimeDeserialize rather than read as a plain number; it is 0 if the key
     * is missing.
     */
    @JsonProperty("expires_at")
    @JsonDeserialize(using = ServiceTimeDeserialize.class)
    private long mExpireAt;                         // 令牌过期时间

    @JsonProperty("refresh_token")
    private String mRefreshToken;                   // 刷新token

    @JsonProperty("mac_key")
    private String mMacKey;                         // 令牌密钥

    /**
     * Goes through the same ServiceTimeDeserialize as expires_at, so the two values come in a
     * matching form.
     */
    @JsonProperty("server_time")
    @JsonDeserialize(using = ServiceTimeDeserialize.class)
    private long mServerTime;                         // 服务器时间

    /**
     * Never read from or written to JSON; it stays 0 until setClientLoginTime is called.
     */
    @JsonIgnore
    private long mClientLoginTime;                  // 本地登录时间

    @JsonProperty("account_id")
    private String mAccountId;                 // 帐号

    @JsonProperty("user_id")
    private String mUid;                       // 用户Id
    // 额外信息
    @JsonIgnore
    private Map<String, Object> mExInfo;
    /**
     * Excluded from JSON, so it keeps the value passed to setEncryptType, or 0 if that was never
     * called.
     */
    @JsonIgnore
    private int mEncryptType;                       // 密码加密类型
    @JsonProperty("account_type")
    private String mAccountType;  // 账号类型

    @JsonProperty("mac_algorithm")
    private String mMacAlgorithm;   // 摘要算法

    @JsonProperty("source_token_account_type")
    private String mSourceTokenAccountType;       //源票据账号类型

    public LoginResponse() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Only way to fill mClientLoginTime, because Jackson ignores that field.
     */
    public void setClientLoginTime(long clientTime) {
        mClientLoginTime = clientTime;
    }

    public String getAccountType() {
        return mAccountType;
    }

    public String getAccountId() {
        return mAccountId;
    }

    public String getUid() {
        return mUid;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public long getExpireAt() {
        return mExpireAt;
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

    public long getServerTime() {
        return mServerTime;
    }

    public long getClientLoginTime() {
        return mClientLoginTime;
    }

    public int getEncryptType() {
        return mEncryptType;
    }

    public void setEncryptType(int encryptType) {
        mEncryptType = encryptType;
    }

    public void setAccountId(String accountId) {
        this.mAccountId = accountId;
    }

    public void setUid(String uid) {
        this.mUid = uid;
    }

    public void setMacKey(String macKey) {
        this.mMacKey = macKey;
    }

    public void setAccountType(String accountType) {
        this.mAccountType = accountType;
    }

    public void setAccessToken(String accessToken) {
        this.mAccessToken = accessToken;
    }

    public void setExpireAt(long expireAt) {
        this.mExpireAt = expireAt;
    }

    public void setRefreshToken(String refreshToken) {
        this.mRefreshToken = refreshToken;
    }

    public void setMacAlgorithm(String macAlgorithm) {
        this.mMacAlgorithm = macAlgorithm;
    }

    public void setServerTime(long serverTime) {
        this.mServerTime = serverTime;
    }

    /**
     * Returns the stored map itself, not a copy, or null if setExInfo was never called; the map is
     * never filled from JSON.
     */
    public Map<String, Object> getExInfo() {
        return mExInfo;
    }

    public void setExInfo(Map<String, Object> exInfo) {
        this.mExInfo = exInfo;
    }

    public String getSourceTokenAccountType() {
        return mSourceTokenAccountType;
    }

    public void setSourceTokenAccountType(String sourceTokenAccountType) {
        mSourceTokenAccountType = sourceTokenAccountType;
    }
}
