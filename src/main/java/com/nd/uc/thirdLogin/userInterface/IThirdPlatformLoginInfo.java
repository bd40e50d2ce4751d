package com.nd.uc.thirdLogin.userInterface;

/**
 * 第三方平台授权后的登录信息。
 */
public interface IThirdPlatformLoginInfo {

    String getUserID();

    String getAccessToken();

    /** 授权失效时间 */
    long getInvalidTime();

    String getRefreshToken();

    String getHost();
}
