package com.nd.uc.thirdLogin.userInterface;

/**
 * 第三方平台上的用户资料。
 */
public interface IThirdPlatformUserInfo {

    String getUserName();

    String getUserHeadImageUrl();
}
