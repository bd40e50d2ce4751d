package com.nd.uc.account.bean;

/**
 * 注意，这个接口已经给应用使用方为准了，不要修改数据结构接口和说明
 * UC账号公开信息
 */
public interface AccountPublicInfo {

    /**
     * 获取账户id
     *
     * @return accountId
     */
    long getAccountId();

    /**
     * 获取是否有账号
     *
     * @return 是否有账号
     */
    boolean isHasAccount();

    /**
     * 获取存在账户系统里面的用户信息
     *
     * @return
     */
    long getUserId();

    /**
     * 获取账户类型
     * 内置账号
     * 第三方账号 用户读该字段即可
     *
     * @return 账户类型
     */
    String getAccountType();

    /**
     * 获取登陆表示
     * 没有账号返回空字段
     * 当accountType为第三方的时候，这个表示有对应的标识。 如微博appId，微信公众号openId，企业号openId
     *
     * @return
     */
    String getLoginCredential();

    /**
     * 获取账号信息的昵称
     *
     * @return
     */
    String getNickName();

    /**
     * 获取账号信息的头像
     *
     * @return
     */
    String getAvatarData();
}
