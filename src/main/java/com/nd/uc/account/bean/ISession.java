package com.nd.uc.account.bean;

/**
 * token信息接口
 */
public interface ISession {

    /**
     * 获取用于传递参数
     *
     * @return sessionId
     */
    String getSessionId();

    /**
     * 获取签名加密
     */
    String getSessionKey();
}
