package com.nd.uc.thirdLogin.userInterface;

/**
 * 第三方登录的参数：平台类型、应用的 key 与 secret、回调地址、授权范围与附加信息。
 */
public interface IThirdLoginParam {

    String getAppKey();

    String getRedirectURL();

    String getScope();

    /** 平台类型，如 "weixin"、"qq" */
    String getPlatformType();

    String getAppSecret();

    String getExtraInfo();

    void setAppKey(String strAppKey);

    void setRedirectURL(String strRedirectURL);

    void setScope(String strScope);

    void setThirdPlatFormType(String strPlatFormType);

    void setAppSecret(String appSecret);

    void setExtraInfo(String extraInfo);
}
