/*
 * Holds a list of public account records read from JSON. Jackson fills the annotated private
 * fields directly, because getter and setter detection is turned off, and it skips unknown keys.
 * Each nested record keeps the "user_id" and "account_id" values as the strings received. The long
 * values returned by getUserId and getAccountId stay 0 until setUserId and setAccountId are
 * called, so those long ids only hold real values after a caller sets them.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.bean.AccountPublicInfo;

import java.util.List;

/**
 * 用户公开信息
 */
@JsonAutoDetect(
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccountPublicInfos {

    /**
     * Null when the JSON has no "items" key; getItems returns this list itself, not a copy.
     */
    @JsonProperty("items")
    private List<AccountPublicInfoInternal> mItems;

    public AccountPublicInfos() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public List<AccountPublicInfoInternal> getItems() {
        return mItems;
    }

    public static class AccountPublicInfoInternal implements AccountPublicInfo {

        @JsonProperty("has_account")
        private boolean mHasAccount;

        @JsonProperty("account_type")
        private String mAccountType;

        @JsonProperty("user_id")
        private String mUserIdStr;
        /**
         * 当前登录应用所对应的用户id值
         */
        private long mUserId;

        /**
         * Same split as the user id: the string comes from JSON, and the long mAccountId is filled
         * only by setAccountId.
         */
        @JsonProperty("account_id")
        private String mAccountIdStr;
        /**
         * 用户账号
         */
        private long mAccountId;

        @JsonProperty("login_credential")
        private String mLoginCredential;

        @JsonProperty("nick_name")
        private String mNickName;

        @JsonProperty("avatar_data")
        private String mAvatarData;

        public AccountPublicInfoInternal() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public boolean isHasAccount() {
            return mHasAccount;
        }

        @Override
        public String getAccountType() {
            return mAccountType;
        }

        @Override
        public long getUserId() {
            return mUserId;
        }

        @Override
        public long getAccountId() {
            return mAccountId;
        }

        @Override
        public String getAvatarData() {
            return mAvatarData;
        }

        @Override
        public String getNickName() {
            return mNickName;
        }

        @Override
        public String getLoginCredential() {
            return mLoginCredential;
        }

        public void setUserId(long userId) {
            mUserId = userId;
        }

        public void setAccountId(long accountId) {
            mAccountId = accountId;
        }

        /**
         * Overwrites the value read from "login_credential"; this is the only field of the record
         * that is both bound from JSON and settable.
         */
        public void setLoginCredential(String loginCredential) {
            mLoginCredential = loginCredential;
        }

        public String getUserIdStr() {
            return mUserIdStr;
        }

        public String getAccountIdStr() {
            return mAccountIdStr;
        }

    }


}
