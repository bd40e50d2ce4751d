/*
 * Token holder behind MacToken whose secret strings may be stored encrypted and are decrypted
 * lazily on first read. mEncryptType records which strings are still encrypted. The getters for
 * access token, refresh token, mac key and mac algorithm call checkEncrypt before returning; it
 * decrypts once and resets the type to 0. The remaining getters never trigger decryption.
 */
package com.nd.uc.account.internal.bean.entity;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.bean.MacToken;
import com.nd.uc.account.internal.util.DataEntryptionUtil;

import java.io.Serializable;

/**
 * MacToken内部实现类
 */
public class MacTokenInternal implements MacToken, Serializable {
    private static final long serialVersionUID = -7536578001020150468L;

    private String mStrAccessToken;
    private long mExpireAt;
    private String mStrRefreshToken;
    private String mStrMacKey;
    private String mStrMacAlgorithm;

    /**
     * 服务器时间
     */
    private long mServiceTime;
    /**
     * Written last in checkEncrypt, after the decrypted strings. Because the field is volatile, a
     * thread that reads 0 here also sees those strings, which lets the unlocked first check in
     * checkEncrypt skip the lock.
     */
    private volatile int mEncryptType = 0;   // 0 未加密  1 mac加密   2 全部加密
    //tokens 获取时候的登录账号类型
    private String mSourceTokenAccountType;

    public MacTokenInternal() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getAccessToken() {
        checkEncrypt();
        return mStrAccessToken;
    }

    public void setAccessToken(String accessToken) {
        mStrAccessToken = accessToken;
    }

    @Override
    public long getExpireAt() {
        return mExpireAt;
    }

    public void setExpireAt(long expireAt) {
        mExpireAt = expireAt;
    }

    @Override
    public String getRefreshToken() {
        checkEncrypt();
        return mStrRefreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        mStrRefreshToken = refreshToken;
    }

    @Override
    public String getMacKey() {
        checkEncrypt();
        return mStrMacKey;
    }

    /**
     * The lock plus the recheck of the type make concurrent first reads decrypt only once. A type
     * other than 0, 1 or 2 matches no branch, so the values are returned as stored on every call.
     */
    private void checkEncrypt() {
        if (0 != mEncryptType) {
            synchronized (this) {
                if (1 == mEncryptType) {
                    mStrMacKey = DataEntryptionUtil.decryptStr(mStrMacKey);
                    mEncryptType = 0;
                } else if (2 == mEncryptType) {
                    mStrMacKey = DataEntryptionUtil.decryptStr(mStrMacKey);
                    mStrAccessToken = DataEntryptionUtil.decryptStr(mStrAccessToken);
                    mStrRefreshToken = DataEntryptionUtil.decryptStr(mStrRefreshToken);
                    mStrMacAlgorithm = DataEntryptionUtil.decryptStr(mStrMacAlgorithm);
                    mEncryptType = 0;
                }
            }
        }
    }

    /**
     * Sets the encryption type together with the key. Under type 2, the access token, refresh
     * token and algorithm set through their own setters must also hold encrypted text until the
     * first decrypting getter runs.
     */
    public void setMacKey(String macKey, int isEncrypt) {
        mStrMacKey = macKey;
        mEncryptType = isEncrypt;
    }

    @Override
    public String getMacAlgorithm() {
        checkEncrypt();
        return mStrMacAlgorithm;
    }

    public void setMacAlgorithm(String macAlgorithm) {
        mStrMacAlgorithm = macAlgorithm;
    }

    @Override
    public long getServiceTime() {
        return mServiceTime;
    }

    public void setServiceTime(long currentTime) {
        mServiceTime = currentTime;
    }

    public void setSourceTokenAccountType(String sourceTokenAccountType) {
        this.mSourceTokenAccountType = sourceTokenAccountType;
    }

    @Override
    public String getSourceTokenAccountType() {
        return mSourceTokenAccountType;
    }
}
