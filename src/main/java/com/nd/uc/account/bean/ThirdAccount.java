package com.nd.uc.account.bean;

/**
 * An external platform identity. getOpenId() identifies the user within the app given by
 * getAppId().
 */
public interface ThirdAccount {
    /**
     * 第三方用户appId
     *
     * @return
     */
    String getAppId();

    /**
     * 获取第三方账号标识
     *
     * @return
     */
    String getOpenId();

    /**
     * 第三方账号平台类型
     *
     * @return
     */
    String getPlatType();
}
