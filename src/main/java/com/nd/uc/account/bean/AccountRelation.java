package com.nd.uc.account.bean;

/**
 * 账户indexId获取接口信息
 */
public interface AccountRelation {

    /**
     * 获取账户id
     *
     * @return accountId
     */
    long getAccountId();

    /**
     * 获取存在账户系统里面的用户信息
     *
     * @return
     */
    long getUserId();
}
