package com.nd.smartcan.accountclient.thirdLogin.userInterface;

/**
 * Parameters of a third-platform login: the platform and the app key registered there.
 */
public interface IThirdLoginParam {

    String getAppKey();

    /**
     * The platform, e.g. "weixin" or "qq".
     */
    String getPlatformType();
}
