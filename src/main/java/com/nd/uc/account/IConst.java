package com.nd.uc.account;

/**
 * 登录相关参数
 *
 */
@Deprecated
public interface IConst {

    /**
     * 可用
     */
    int TRUE = 1;
    /**
     * 不可用
     */
    int FALSE = 0;
}
