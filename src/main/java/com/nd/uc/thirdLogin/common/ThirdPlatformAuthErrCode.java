/*
 * Integer error codes reported through the login listener's onFail or carried by
 * ErrorParamException. Values 0 to 17 belong to this module; an error from another platform is
 * reported as CODE_OTHER_PLATFORM_MASK plus that platform's own code, so a platform code of 42
 * becomes 1000042. ThirdLoginManager itself emits CODE_UNSUPPORTED_PLATFORM for an unregistered
 * type and CODE_APP_NOT_INSTALLED for any unexpected exception during login. The class only groups
 * constants.
 */
package com.nd.uc.thirdLogin.common;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 自定义错误码
 *
 */
public final class ThirdPlatformAuthErrCode {
    /**
     * 错误码： 成功
     */
    public static final int CODE_SUCCESS = 0;

    /**
     * 错误码：没有认证参数
     */
    public static final int CODE_NO_PARAM = 1;

    /**
     * 错误码：认证接口回调为空
     */
    public static final int CODE_NO_LISTENER = 2;

    /**
     * 错误码：认证activity无效
     */
    public static final int CODE_INVALID_ACTIVITY = 3;

    /**
     * 错误码：不合法的appKey
     */
    public static final int CODE_INVALID_APP_KEY = 4;

    /**
     * 错误码：不合法的回调URL
     */
    public static final int CODE_INVALID_REDIRECT_URL = 5;

    /**
     * 错误码：不支持的认证平台
     */
    public static final int CODE_UNSUPPORTED_PLATFORM = 6;

    /**
     * 错误码：没有安装微博客户端
     */
    public static final int CODE_SINA_WEIBO_APP_ERR = 7;

    /**
     * 错误码：LoginInfo为空
     */
    public static final int CODE_LOGIN_INFO_NULL = 8;
    /**
     * 错误码：LoginInfo无token字段
     */
    public static final int CODE_LOGIN_INFO_NO_TOKEN = 9;
    /**
     * 错误码：登出失败！
     */
    public static final int CODE_SINA_WEIBO_LOGOUT_FAIL = 10;
    /**
     * 错误码：没有安装QQ客户端
     */
    public static final int CODE_QQ_APP_ERR = 11;


    /**
     * 错误码：QQ登出失败
     */
    public static final int CODE_QQ_LOGOUT_FAIL = 12;

    /**
     * 错误码：context为空
     */
    public static final int CODE_CONTEXT_NULL = 13;
    /**
     * 错误码：微信认证错误
     */
    public static final int CODE_WEIXIN_APP_ERR = 14;

    /**
     * 错误码：appSecret错误
     */
    public static final int CODE_INVALID_APP_SECRET = 15;

    /**
     * 错误码：App未安装
     */
    public static final int CODE_APP_NOT_INSTALLED = 16;

    /**
     * 错误码：该平台的sdk没有注册
     */
    public static final int CODE_UNREGIESTER_PLATFORM = 17;

    /**
     * 其他平台错误码为此值加上本平台错误码
     */
    public static final int CODE_OTHER_PLATFORM_MASK = 1000000;

    /**
     * Private, so the class cannot be instantiated from outside; its constants are used
     * statically.
     */
    private ThirdPlatformAuthErrCode() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
