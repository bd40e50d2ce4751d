/*
 * Holds a MAC token's access token, refresh token, MAC key, algorithm and two dates, and supports
 * values that are stored encrypted. setMacKey(String, int) records which fields are encrypted. The
 * getters for the access token, refresh token, MAC key and algorithm each call checkEncrypt first.
 * checkEncrypt decrypts the flagged fields once through DataEntryptionUtils and marks the token
 * plain. The date getters skip that step. The encryption type is an ordinary serialized field, so
 * a deserialized token still decrypts on its first read.
 */
package com.nd.smartcan.accountclient.core;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.utils.DataEntryptionUtils;

import java.io.Serializable;
import java.util.Date;

/**
 * UC TOKEN
 */
public final class MacToken implements Serializable{
    
    /**
     * Type 1 covers only the MAC key; type 2 also covers the access token, refresh token and
     * algorithm.
     */
    private static final int MAC_KEY_ENCRYPT_TYPE_DEFAULT         = 1;
    private static final int MAC_KEY_ENCRYPT_TYPE_NONE            = 0;
    private static final int MAC_KEY_ENCRYPT_TYPE_SENSITIVE_FIELDS = 2;
    
    private static final long serialVersionUID = -7536578001020150468L;
    private String mStrAccessToken;

    private Date    mExpireAt;

    private String  mStrRefreshToken;

    private String  mStrMacKey;
    
    private String  mStrMacAlgorithm;

    private Date    mCurrentTime;
    
    /** macKey 加密方式 0:不加密，1:mac key加密 2:部分敏感字段加密 */
    private volatile int     mMacKeyEncryptType = MAC_KEY_ENCRYPT_TYPE_NONE;

    public MacToken() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    
    /** 获取access_token. <br >
     *
     * @return access token
     */
    public String getAccessToken() {
        checkEncrypt();
        return mStrAccessToken;
    }

    /**
     * 设置access_token <br >
     *
     * @param strAccessToken the accessToken to set
     */
    public void setAccessToken(final String strAccessToken) {
        // Stores the value as given; if the type is still 2, the next getter that calls
        // checkEncrypt passes this value through decryptStr as well.
        this.mStrAccessToken = strAccessToken;
    }

    /**
     * 获取access token 的过期时间
     * @return expireAt
     */
    public Date getExpireAt() {
        return mExpireAt;
    }

    /**
     * @param dtExpireAt the expireAt to set
     */
    public void setExpireAt(final Date dtExpireAt) {
        this.mExpireAt = dtExpireAt;
    }


    /**
     * 获取刷新token <br >
     *
     * @return refresh token
     */
    public String getRefreshToken() {
        checkEncrypt();
        return mStrRefreshToken;
    }

    /**
     * 设置刷新token <br >
     *
     * @param strRefreshToken the refreshToken to set
     */
    public void setRefreshToken(final String strRefreshToken) {
        this.mStrRefreshToken = strRefreshToken;
    }

    public String getMacKey() {
        checkEncrypt();
        return mStrMacKey;
    }
    
    /**
     * 判断加密和存储的情形，解密处理
     */
    private void checkEncrypt() {
        // Unsynchronized fast path; because the field is volatile, a thread sees NONE once another
        // thread has finished decrypting.
        if (mMacKeyEncryptType == MAC_KEY_ENCRYPT_TYPE_NONE) {
            return;
        }
        // Rechecked under the lock so that concurrent readers decrypt only once; a second pass
        // would run decryptStr on text that is already plain. A type other than 1 or 2 matches
        // neither branch, so values are returned as stored and the check repeats on every read.
        synchronized (this) {
            if (mMacKeyEncryptType == MAC_KEY_ENCRYPT_TYPE_DEFAULT) {
                mStrMacKey = DataEntryptionUtils.decryptStr(mStrMacKey);
                // Reset after decrypting so later reads return the stored plain value directly.
                // For example, after setMacKey(k, 1), the first getMacKey decrypts k and the
                // second returns that result unchanged.
                mMacKeyEncryptType = MAC_KEY_ENCRYPT_TYPE_NONE;
            } else if (mMacKeyEncryptType == MAC_KEY_ENCRYPT_TYPE_SENSITIVE_FIELDS) {
                mStrMacKey = DataEntryptionUtils.decryptStr(mStrMacKey);
                mStrAccessToken = DataEntryptionUtils.decryptStr(mStrAccessToken);
                mStrRefreshToken = DataEntryptionUtils.decryptStr(mStrRefreshToken);
                mStrMacAlgorithm = DataEntryptionUtils.decryptStr(mStrMacAlgorithm);
                mMacKeyEncryptType = MAC_KEY_ENCRYPT_TYPE_NONE;
            }
        }
    }
    /**
     * 设置MAC KEY，不进行加解密处理
     * @param strMacKey
     */
    public void setMacKey(String strMacKey) {
        // Leaves mMacKeyEncryptType unchanged, so if an earlier call set a nonzero type, this key
        // is still decrypted on read.
        this.mStrMacKey = strMacKey;
    }
    
    /**
     * 设置MAC KEY及其加密方式，读取时按加密方式解密。
     * 
     * @param strMacKey
     * @param macKeyEncryptType
     */
    public void setMacKey(String strMacKey, int macKeyEncryptType) {
        this.mStrMacKey = strMacKey;
        this.mMacKeyEncryptType = macKeyEncryptType;
    }
    
    /**
     * 获取 mac 算法
     * @return mac 算法
     */
    public String getMacAlgorithm() {
        checkEncrypt();
        return mStrMacAlgorithm;
    }

    /**
     * 设置 mac 算法
     * @param strMacAlgorithm
     */
    public void setMacAlgorithm(String strMacAlgorithm) {
        this.mStrMacAlgorithm = strMacAlgorithm;
    }

    public Date getCurrentTime() {
        return mCurrentTime;
    }

    public void setCurrentTime(Date currentTime) {
        this.mCurrentTime = currentTime;
    }
}
