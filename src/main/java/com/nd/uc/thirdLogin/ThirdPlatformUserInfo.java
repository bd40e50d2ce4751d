/*
 * Immutable carrier of a third-party user's nickname and avatar URL, exposed through
 * IThirdPlatformUserInfo. Instances are made only through UserInfoBuilder, whose setters chain and
 * whose build copies the current values; fields never set stay null.
 */
package com.nd.uc.thirdLogin;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.thirdLogin.userInterface.IThirdPlatformUserInfo;

public final class ThirdPlatformUserInfo implements IThirdPlatformUserInfo {

    private String mStrNickName;//用户昵称
    private String mHeadImageUrl;//用户头像的Url

    /**
     * Private, so construction goes through the builder. The fields are copied once, so later
     * builder changes do not affect objects already built.
     */
    private ThirdPlatformUserInfo(UserInfoBuilder builder) {
        this.mStrNickName = builder.mStrNickName;
        this.mHeadImageUrl = builder.mHeadImageUrl;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getUserName() {
        return mStrNickName;
    }

    @Override
    public String getUserHeadImageUrl() {
        return mHeadImageUrl;
    }

    public static final class UserInfoBuilder {
        private String mStrNickName;//用户昵称
        private String mHeadImageUrl;//用户头像的Url

        public UserInfoBuilder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public UserInfoBuilder setNickName(String strNickName) {
            mStrNickName = strNickName;
            return this;
        }

        public UserInfoBuilder setHeadImageUrl(String imageUrl) {
            mHeadImageUrl = imageUrl;
            return this;
        }

        /**
         * Each call creates a new instance, so one builder can produce several independent
         * snapshots.
         */
        public ThirdPlatformUserInfo build() {
            return new ThirdPlatformUserInfo(this);
        }
    }

}
