package com.nd.uc.account.bean;

/**
 * A role, uniquely identified by getIdentityCode().
 */
public interface Identity {

    /**
     * 获取身份编码，唯一标识
     * @return
     */
    String getIdentityCode();

    /**
     * 获取身份名字
     * @return
     */
    String getIdentityName();
}
