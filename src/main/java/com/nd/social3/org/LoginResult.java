package com.nd.social3.org;

import java.util.Date;

/**
 * 用户登录结果
 */
public interface LoginResult {

    /**
     * 令牌
     * @return 令牌
     */
    String getAccessToken();

    /**
     * 刷新令牌
     * @return 刷新令牌
     */
    String getRefreshToken();

    /**
     * 验证算法 目前就是hmac-sha-256
     * @return 验证算法
     */
    String getMacAlgorithm();

    /**
     * 验证密钥 全部由SDK进行处理,APP不需要关心此参数
     * @return 验证密钥
     */
    String getMacKey();

    /**
     * A.令牌过期时间 B.为执行登录的时间 A – B 即令牌有效时长 单位秒 f) 刷新令牌过期时间 当访问出现会话过期时需要重新登录 重新触发登录逻辑即重新从第一步开始
     * @return 令牌过期时间 / 执行登录的时间
     */
    Date getExpiresAt();

    /**
     * 用户在绑定账号体系的id
     * @return 用户在绑定账号体系的id
     * @see AccountUser#getUid()
     */
    long getUid();

    /**
     * @return 服务器时间，用于获取JS中的时间，注意：客户端无需使用
     */
    Date getServerTime();
}
