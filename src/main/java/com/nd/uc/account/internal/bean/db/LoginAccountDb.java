/*
 * Maps one stored login session to a row of the ORMLite table login_info: the token pair, its
 * expiry, MAC key and algorithm, server and client times, an encryption flag and extra info.
 * account_type is the primary key, so rows are identified by account type and the table holds at
 * most one row per type. Column names repeat string values from KeyConst, so both must change
 * together. ORMLite fills and reads the annotated fields; the getters and setters only copy values
 * in and out.
 */
package com.nd.uc.account.internal.bean.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.sdp.imapp.fix.ImAppFix;

@DatabaseTable(tableName = "login_info")
public class LoginAccountDb {
    /**
     * 登录账号
     */
    @DatabaseField(id = true, columnName = "account_type")
    private String mAccountType;

    @DatabaseField(columnName = "account_id")
    private String mAccountId;

    @DatabaseField(columnName = "user_id")
    private String mUserId;

    @DatabaseField(columnName = "access_token")
    private String mAccessToken;

    @DatabaseField(columnName = "refresh_token")
    private String mRefreshToken;

    /**
     * Primitive long, so an unset expiry is stored and read as 0 rather than null; the same holds
     * for the two time fields and the int encryption field.
     */
    @DatabaseField(columnName = "access_token_expires_at")
    private long mExpiresAt;

    @DatabaseField(columnName = "mac_key")
    private String mMacKey;

    @DatabaseField(columnName = "mac_algorithm")
    private String mMacAlgorithm;
    /**
     * 服务端下发的当前时间
     */
    @DatabaseField(columnName = "server_time")
    private long mServerTime;
    /**
     * 客户端收到请求的当前时间
     */
    @DatabaseField(columnName = "login_time")
    private long mClientTime;
    /**
     * 加密类型
     */
    @DatabaseField(columnName = "is_encrypt")
    private int mEncryptType;

    @DatabaseField(columnName = "ex_info")
    private String mExInfo;

    @DatabaseField(columnName = "source_token_account_type")
    private String mSourceTokenAccountType;

    /**
     * ORMLite creates instances through a no-argument constructor when reading rows, so this
     * constructor has to remain.
     */
    public LoginAccountDb() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getAccountType() {
        return mAccountType;
    }

    /**
     * Changing the type on an object already saved changes its primary key; ORMLite updates match
     * rows by id, so a later update targets the row under the new type, not the old one.
     */
    public void setAccountType(String accountType) {
        this.mAccountType = accountType;
    }

    public String getAccountId() {
        return mAccountId;
    }

    public void setAccountId(String accountId) {
        this.mAccountId = accountId;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String accessToken) {
        this.mAccessToken = accessToken;
    }

    public String getRefreshToken() {
        return mRefreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.mRefreshToken = refreshToken;
    }

    public long getExpiresAt() {
        return mExpiresAt;
    }

    public void setExpiresAt(long expiresAt) {
        this.mExpiresAt = expiresAt;
    }

    public String getMacKey() {
        return mMacKey;
    }

    public void setMacKey(String macKey) {
        this.mMacKey = macKey;
    }

    public String getMacAlgorithm() {
        return mMacAlgorithm;
    }

    public void setMacAlgorithm(String macAlgorithm) {
        this.mMacAlgorithm = macAlgorithm;
    }

    public long getServerTime() {
        return mServerTime;
    }

    public void setServerTime(long serverTime) {
        this.mServerTime = serverTime;
    }

    public long getClientTime() {
        return mClientTime;
    }

    public void setClientTime(long clientTime) {
        this.mClientTime = clientTime;
    }

    public int getEncryptType() {
        return mEncryptType;
    }

    public void setEncryptType(int encryptType) {
        this.mEncryptType = encryptType;
    }

    public String getExInfo() {
        return mExInfo;
    }

    /**
     * The parameter has the same name as the field, so the this. qualifier is what makes the
     * assignment reach the field.
     */
    public void setExInfo(String mExInfo) {
        this.mExInfo = mExInfo;
    }

    public String getSourceTokenAccountType() {
        return mSourceTokenAccountType;
    }

    /**
     * Despite its parameter name, this writes source_token_account_type and leaves the
     * account_type primary key unchanged.
     */
    public void setSourceTokenAccountType(String accountType) {
        this.mSourceTokenAccountType = accountType;
    }
}
