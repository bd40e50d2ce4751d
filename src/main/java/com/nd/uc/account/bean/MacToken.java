package com.nd.uc.account.bean;

/**
 * An access token with a MAC key. Expiry should be compared against getServiceTime() rather than
 * the local clock.
 */
public interface MacToken {

    /**
     * 获取访问令牌
     *
     * @return
     */
    String getAccessToken();

    /**
     * 获取token的过期时间
     *
     * @return
     */
    long getExpireAt();

    /**
     * 获取refresh_token
     *
     * @return
     */
    String getRefreshToken();

    /**
     * 获取服务器当前时间
     *
     * @return
     */
    long getServiceTime();

    /**
     * 获取MAC算法
     *
     * @return
     */
    String getMacAlgorithm();

    /**
     * 获取算法秘钥串
     *
     * @return
     */
    String getMacKey();

    /**
     * 源系统登录类型
     *
     * @return
     */
    String getSourceTokenAccountType();
}
