/*
 * Pair of identity name and code bound by Jackson from the identity_name and identity_code keys.
 * Unlike the other entity classes here, it has no ignoreUnknown or visibility annotation, so
 * unknown keys and the public getters are handled according to the mapper's own settings.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.bean.Identity;

public class IdentityInternal implements Identity{
    @JsonProperty("identity_name")
    private String mIdentityName;

    @JsonProperty("identity_code")
    private String mIdentityCode;

    public IdentityInternal() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getIdentityCode() {
        return mIdentityCode;
    }

    @Override
    public String getIdentityName() {
        return mIdentityName;
    }
}
