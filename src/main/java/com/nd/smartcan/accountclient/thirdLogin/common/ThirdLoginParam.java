package com.nd.smartcan.accountclient.thirdLogin.common;

import com.nd.smartcan.accountclient.thirdLogin.userInterface.IThirdLoginParam;

import java.io.Serializable;

/**
 * 第三方登陆参数, made with {@link LoginParamBuilder}.
 */
public final class ThirdLoginParam implements IThirdLoginParam, Serializable {
    private static final long serialVersionUID = 1L;

    private final String mAppKey;
    private final String mPlatformType;

    private ThirdLoginParam(LoginParamBuilder builder) {
        mAppKey = builder.mAppKey;
        mPlatformType = builder.mPlatformType;
    }

    @Override
    public String getAppKey() {
        return mAppKey;
    }

    @Override
    public String getPlatformType() {
        return mPlatformType;
    }

    /**
     * Builder of {@link ThirdLoginParam}.
     */
    public static final class LoginParamBuilder {
        private String mAppKey;
        private String mPlatformType;

        public LoginParamBuilder setAppKey(String appKey) {
            mAppKey = appKey;
            return this;
        }

        public LoginParamBuilder setPlatFormType(String platformType) {
            mPlatformType = platformType;
            return this;
        }

        public ThirdLoginParam build() {
            return new ThirdLoginParam(this);
        }
    }
}
