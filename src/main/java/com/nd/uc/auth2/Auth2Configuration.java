package com.nd.uc.auth2;

import android.text.TextUtils;
import android.util.SparseArray;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * The type Auth2Configuration.<br>
 *     Auth2Manager初始化的初始化参数
 */
public final class Auth2Configuration {
    /**
     * 验证type对应的验证方法
     */
    final SparseArray<I2Authentication> authenticationMap;
    /**
     * 基础URL 可为空
     */
    final String mBaseUrl;
    /**
     * 应用ID 可为空
     */
    final String mAppId;

    /**
     * The builder's SparseArray is shared, not copied. Adding to the same builder after build
     * changes this configuration as well.
     */
    private Auth2Configuration(Builder builder) {
        authenticationMap = builder.authenticationMap;
        mBaseUrl = builder.mBaseUrl;
        mAppId = builder.mAppId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * create default
     * <br>
     *     If you don't care the parameters.You should call this method to initialize the configuration.Otherwise, Auth2Manager will not work.
     *
     * @return the auth 2 configuration
     */
    public static Auth2Configuration createDefault() {
        // No authentication is registered in the default configuration, so every auth call goes to
        // onFailed.
        return new Builder().build();
    }

    public static class Builder {
        final SparseArray<I2Authentication> authenticationMap = new SparseArray<>();
        private String mBaseUrl;
        private String mAppId;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * add 2Authentication
         *
         * @param auth2Type        the auth 2 type
         * @param i2Authentication the 2 authentication
         * @return the builder
         */
        public Builder addAuthentication(int auth2Type, I2Authentication i2Authentication) {
            // A null authentication is ignored. A second one for the same type replaces the first.
            if (i2Authentication != null) {
                this.authenticationMap.put(auth2Type, i2Authentication);
            }
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            // A null or empty value is ignored and the previous value is kept.
            if (!TextUtils.isEmpty(baseUrl)) {
                mBaseUrl = baseUrl;
            }
            return this;
        }

        public Builder appId(String appId) {
            // A null or empty value is ignored and the previous value is kept.
            if (!TextUtils.isEmpty(appId)) {
                mAppId = appId;
            }
            return this;
        }


        private void initEmptyFieldsWithDefaultValues() {
        }

        /**
         * Build Auth2Configuration
         *
         * @return the Auth2Configuration
         */
        public Auth2Configuration build() {
            initEmptyFieldsWithDefaultValues();
            return new Auth2Configuration(this);
        }
    }
}
