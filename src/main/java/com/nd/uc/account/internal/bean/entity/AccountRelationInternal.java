/*
 * Maps a JSON object that pairs a user id with an account id onto the AccountRelation interface.
 * Jackson writes the two private fields directly, ignores other keys, and leaves either id at 0
 * when its key is absent.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.bean.AccountRelation;

/**
 * 用户与账号的关系对应实体。
 */

@JsonAutoDetect(
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccountRelationInternal implements AccountRelation {

    /**
     * 用户id
     */
    @JsonProperty("user_id")
    private long mUserId;

    /**
     * 账号id
     */
    @JsonProperty("account_id")
    private long mAccountId;

    /**
     * No-argument constructor that Jackson calls before it fills the fields.
     */
    public AccountRelationInternal() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public long getUserId() {
        return mUserId;
    }

    @Override
    public long getAccountId() {
        return mAccountId;
    }

}
