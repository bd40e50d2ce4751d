/*
 * Immutable record of a completed third-party authorization, holding user ID, access token, expiry
 * time, refresh token and host, exposed through IThirdPlatformLoginInfo. Objects are built only
 * through LoginInfoBuilder, whose fields are copied once when build runs. ThirdLoginManager passes
 * a handler's stored login info to doLogoutSync, or an empty one built with no setters when it
 * must create a fresh handler. Because it is Serializable, it can be saved or passed between
 * components.
 */
package com.nd.uc.thirdLogin.common;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.thirdLogin.userInterface.IThirdPlatformLoginInfo;

import java.io.Serializable;

public final class ThirdPlatformLoginInfo implements IThirdPlatformLoginInfo, Serializable {


    /**
     * 序列化ID
     */
    private static final long serialVersionUID = -2731136783552100949L;
    
    private String mStrUserID;//授权用户唯一ID
    
    private String mStrAccessToken;//第三方平台专属token
    
    /**
     * Defaults to 0 when the builder never sets it; this class fixes no unit or time base for the
     * value.
     */
    private long mlInvalidTime;//token失效时间
    
    private String mStrRefreshToken;//刷新token，部分平台支持
    
    /**
     * Stored exactly as given; no parsing or validation happens here.
     */
    private String mHost;
    
    /**
     * Private, so the builder is the only way to create instances; string fields the builder never
     * set stay null.
     */
    private ThirdPlatformLoginInfo(LoginInfoBuilder builder) {
        this.mStrUserID = builder.mStrUserID;
        this.mStrAccessToken = builder.mStrAccessToken;
        this.mlInvalidTime = builder.mlInvalidTime;
        this.mStrRefreshToken = builder.mStrRefreshToken;
        this.mHost = builder.mHost;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getUserID() {
        return mStrUserID;
    }

    @Override
    public String getAccessToken() {
        return mStrAccessToken;
    }

    @Override
    public long getInvalidTime() {
        return mlInvalidTime;
    }

    @Override
    public String getRefreshToken() {
        return mStrRefreshToken;
    }
    
    @Override
    public String getHost() {
        return mHost;
    }
    
    /**
     * Fluent builder whose setters return this. build may be called repeatedly, each time
     * producing a separate snapshot of the current values.
     */
    public static final class LoginInfoBuilder {

        private String mStrUserID;//授权用户唯一ID

        private String mStrAccessToken;//第三方平台专属token

        private long mlInvalidTime;//token失效时间

        private String mStrRefreshToken;//刷新token，部分平台支持
        
        private String mHost;
        
        public LoginInfoBuilder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public LoginInfoBuilder setUserID(String strUserID) {
            this.mStrUserID = strUserID;
            return this;
        }

        public LoginInfoBuilder setAccessToken(String strAccessToken) {
            this.mStrAccessToken = strAccessToken;
            return this;
        }

        public LoginInfoBuilder setInvalidTime(long lInvalidTime) {
            this.mlInvalidTime = lInvalidTime;
            return this;
        }

        public LoginInfoBuilder setRefreshToken(String strRefreshToken) {
            this.mStrRefreshToken = strRefreshToken;
            return this;
        }
        
        public LoginInfoBuilder setHost(String host) {
            this.mHost = host;
            return this;
        }
        
        public ThirdPlatformLoginInfo build() {
            return new ThirdPlatformLoginInfo(this);
        }
    }

}
