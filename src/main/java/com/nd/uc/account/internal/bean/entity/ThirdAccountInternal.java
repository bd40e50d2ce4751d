/*
 * Represents a user's binding to a third-party platform, read by Jackson from open_id,
 * third_plat_app_id and third_plat_type through the annotated fields, with unknown keys ignored.
 * The ThirdAccount getters use shorter names: getPlatType returns third_plat_type and getAppId
 * returns third_plat_app_id.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.bean.ThirdAccount;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ThirdAccountInternal implements ThirdAccount {

    @JsonProperty("open_id")
    private String mOpenId;
    @JsonProperty("third_plat_app_id")
    private String mThirdPlatAppId;
    @JsonProperty("third_plat_type")
    private String mThirdPlatType;

    public ThirdAccountInternal() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getPlatType() {
        return mThirdPlatType;
    }

    @Override
    public String getAppId() {
        return mThirdPlatAppId;
    }

    @Override
    public String getOpenId() {
        return mOpenId;
    }
}
