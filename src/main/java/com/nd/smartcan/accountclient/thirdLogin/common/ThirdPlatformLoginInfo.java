package com.nd.smartcan.accountclient.thirdLogin.common;

import com.nd.smartcan.accountclient.thirdLogin.userInterface.IThirdPlatformLoginInfo;

import java.io.Serializable;

/**
 * 第三方平台登录信息, made with {@link LoginInfoBuilder}.
 */
public final class ThirdPlatformLoginInfo implements IThirdPlatformLoginInfo, Serializable {
    private static final long serialVersionUID = 1L;

    private final String mUserId;
    private final String mAccessToken;

    private ThirdPlatformLoginInfo(LoginInfoBuilder builder) {
        mUserId = builder.mUserId;
        mAccessToken = builder.mAccessToken;
    }

    @Override
    public String getUserID() {
        return mUserId;
    }

    @Override
    public String getAccessToken() {
        return mAccessToken;
    }

    /**
     * Builder of {@link ThirdPlatformLoginInfo}.
     */
    public static final class LoginInfoBuilder {
        private String mUserId;
        private String mAccessToken;

        public LoginInfoBuilder setUserID(String userId) {
            mUserId = userId;
            return this;
        }

        public LoginInfoBuilder setAccessToken(String accessToken) {
            mAccessToken = accessToken;
            return this;
        }

        public ThirdPlatformLoginInfo build() {
            return new ThirdPlatformLoginInfo(this);
        }
    }
}
