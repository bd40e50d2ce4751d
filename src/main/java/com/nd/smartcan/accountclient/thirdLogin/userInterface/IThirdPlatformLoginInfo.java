package com.nd.smartcan.accountclient.thirdLogin.userInterface;

/**
 * What a third platform answered to a login: the user's open id there and its access token.
 */
public interface IThirdPlatformLoginInfo {

    String getUserID();

    String getAccessToken();
}
