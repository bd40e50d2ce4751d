/*
 * Guardian record deserialized by Jackson from JSON and exposed through the Guardian interface. It
 * also implements Serializable, so instances can be written with Java serialization. Values are
 * bound only through the snake_case keys on the private fields, because getter and setter
 * detection is disabled. Keys not listed are ignored instead of failing the read.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.bean.Guardian;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class GuardianInternal implements Guardian, Serializable {
    @JsonProperty("real_name")
    private String mRealName;
    @JsonProperty("nick_name")
    private String mNickName;
    /**
     * Kept as plain ints exactly as received. A missing key leaves 0, which a caller cannot tell
     * apart from an explicit 0.
     */
    @JsonProperty("age_group")
    private int mAgeGroup;
    @JsonProperty("is_adult")
    private int mIsAdult;
    @JsonProperty("guardian_mobile")
    private String mGuardianMobile;
    @JsonProperty("guardian_email")
    private String mGuardianEmail;
    @JsonProperty("guardian_status")
    private int mGuardianStatus;
    /**
     * Three separate ids taken from the same record. A missing key leaves that id at 0.
     */
    @JsonProperty("account_id")
    private long mAccountId;
    @JsonProperty("user_id")
    private long mUserId;
    @JsonProperty("org_id")
    private long mOrgId;

    /**
     * Jackson uses this no-argument constructor before it assigns the annotated fields.
     */
    public GuardianInternal() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getIsAdult() {
        return mIsAdult;
    }

    @Override
    public int getAgeGroup() {
        return mAgeGroup;
    }

    @Override
    public String getGuardianMobile() {
        return mGuardianMobile;
    }

    @Override
    public String getGuardianEmail() {
        return mGuardianEmail;
    }

    @Override
    public int getGuardianStatus() {
        return mGuardianStatus;
    }

    @Override
    public long getAccountId() {
        return mAccountId;
    }

    @Override
    public long getUserId() {
        return mUserId;
    }

    @Override
    public long getOrgId() {
        return mOrgId;
    }

    @Override
    public String getRealName() {
        return mRealName;
    }

    @Override
    public String getNickName() {
        return mNickName;
    }
}
