package com.nd.edu.router.sdk.module;

import java.io.Serializable;

/**
 * A cached UserLimitResultVo with the time (epoch milliseconds) after which it is stale.
 */
public class UserLimitExpireCacheBean implements Serializable {

    private long expireTime;
    private UserLimitResultVo userLimitResultVo;

    public UserLimitExpireCacheBean() {
    }

    public UserLimitExpireCacheBean(long expireTime, UserLimitResultVo userLimitResultVo) {
        this.expireTime = expireTime;
        this.userLimitResultVo = userLimitResultVo;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public UserLimitResultVo getUserLimitResultVo() {
        return userLimitResultVo;
    }
}
