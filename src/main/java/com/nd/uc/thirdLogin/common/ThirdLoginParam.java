/*
 * Holds the string settings for one third-party login request. It is built with LoginParamBuilder,
 * but unlike the other value types here its constructor is public and it has setters, so fields
 * can change after build. ThirdLoginManager reads the platform type to pick a factory, and
 * handleIntent builds a weixin param of this type from Activity intent extras. Because it is
 * Serializable with only string fields, it can be put into a Bundle or Intent extra.
 */
package com.nd.uc.thirdLogin.common;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.thirdLogin.userInterface.IThirdLoginParam;

import java.io.Serializable;

/**
 *
 * 第三方登陆参数
 * 
 */
public final class ThirdLoginParam implements IThirdLoginParam, Serializable {
    
    /**
     * 序列化ID
     */
    private static final long serialVersionUID = -7466650965135996852L;
    
    private String mstrAppKey;
    private String mstrRedirectURL;
    private String mstrScope;
    /**
     * Used by ThirdLoginManager as the key into its factory map, so it must match a type
     * registered with setFactory, for example weixin.
     */
    private String mstrThirdPlatFormType;
    private String mstrAppSecret;
    /**
     * Free-form extra data; handleIntent fills it from the extra_info Intent extra.
     */
    private String mExtraInfo;
    
    // builder模式，减少配置参数
    public ThirdLoginParam(LoginParamBuilder builder) {
        this.mstrAppKey = builder.mstrAppKey;
        this.mstrRedirectURL = builder.mstrRedirectURL;
        this.mstrScope = builder.mstrScope;
        this.mstrThirdPlatFormType = builder.mstrThirdPlatFormType;
        this.mstrAppSecret = builder.mstrAppSecret;
        this.mExtraInfo = builder.mExtraInfo;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    
    @Override
    public String getAppKey() {
        return mstrAppKey;
    }
    
    @Override
    public String getRedirectURL() {
        return mstrRedirectURL;
    }
    
    @Override
    public String getScope() {
        return mstrScope;
    }
    
    @Override
    public String getPlatformType() {
        return mstrThirdPlatFormType;
    }
    
    @Override
    public String getAppSecret() {
        return mstrAppSecret;
    }

    @Override
    public String getExtraInfo() {
        return mExtraInfo;
    }

    /**
     * The setters change this object in place, so any other code holding the same param sees the
     * new values.
     */
    @Override
    public void setAppKey(String strAppKey) {
        this.mstrAppKey = strAppKey;
    }
    
    @Override
    public void setRedirectURL(String strRedirectURL) {
        this.mstrRedirectURL = strRedirectURL;
    }
    
    @Override
    public void setScope(String strScope) {
        this.mstrScope = strScope;
    }
    
    @Override
    public void setThirdPlatFormType(String strPlatFormType) {
        this.mstrThirdPlatFormType = strPlatFormType;
    }

    @Override
    public void setAppSecret(String appSecret) {
        this.mstrAppSecret = appSecret;
    }

    @Override
    public void setExtraInfo(String extraInfo) {
        this.mExtraInfo = extraInfo;
    }

    /**
     * Fluent builder: each setter returns this for chaining, and fields never set stay null after
     * build.
     */
    public static final class LoginParamBuilder {
        private String mstrAppKey;
        private String mstrRedirectURL;
        private String mstrScope;
        private String mstrThirdPlatFormType;
        private String mstrAppSecret;
        private String mExtraInfo;
        
        public LoginParamBuilder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
        
        public LoginParamBuilder setAppKey(String strAppKey) {
            this.mstrAppKey = strAppKey;
            return this;
        }
        
        public LoginParamBuilder setRedirectURL(String strRedirectURL) {
            this.mstrRedirectURL = strRedirectURL;
            return this;
        }
        
        public LoginParamBuilder setScope(String strScope) {
            this.mstrScope = strScope;
            return this;
        }
        
        public LoginParamBuilder setPlatFormType(String strPlatFormType) {
            this.mstrThirdPlatFormType = strPlatFormType;
            return this;
        }

        public LoginParamBuilder setAppSecret(String strAppSecret) {
            this.mstrAppSecret = strAppSecret;
            return this;
        }

        public LoginParamBuilder setExtraInfo(String extraInfo) {
            this.mExtraInfo = extraInfo;
            return this;
        }
        
        /**
         * Each call returns a new, independent param from the builder's current state.
         */
        public ThirdLoginParam build() {
            return new ThirdLoginParam(this);
        }
    }

}
