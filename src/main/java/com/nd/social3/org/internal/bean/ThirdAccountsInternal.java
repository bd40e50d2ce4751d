/*
 * Maps an account id and its list of third-party platform bindings from JSON onto the
 * ThirdAccounts interface. Jackson builds each element of items as the nested
 * ThirdAccountInfoInternal, reading its fields by annotation and skipping unknown keys, as in the
 * outer class.
 */
package com.nd.social3.org.internal.bean;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social3.org.ThirdAccounts;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ThirdAccountsInternal implements ThirdAccounts {

    @JsonProperty("account_id")
    private long mAccountId;
    @JsonProperty("items")
    private List<ThirdAccountInfoInternal> mItems;

    public ThirdAccountsInternal() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public long getAccountId() {
        return mAccountId;
    }

    /**
     * Returns the parsed list as is, or null when items is absent. The wildcard return type lets
     * the nested class be handed out as ThridAccountInfo.
     */
    @Override
    public List<? extends ThridAccountInfo> getThirdAccounts() {
        return mItems;
    }

    /**
     * Static and package-private. Jackson creates instances through the package-private
     * constructor by reflection, then fills the three annotated string fields.
     */
    @JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
            setterVisibility = JsonAutoDetect.Visibility.NONE)
    @JsonIgnoreProperties(ignoreUnknown = true)
    static class ThirdAccountInfoInternal implements ThridAccountInfo {

        @JsonProperty("third_plat_type")
        private String mThirdPlatType;
        @JsonProperty("open_id")
        private String mOpenId;
        @JsonProperty("third_plat_app_id")
        private String mThirdPlatAppId;

        ThirdAccountInfoInternal() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public String getThirdPlatType() {
            return mThirdPlatType;
        }

        @Override
        public String getOpenId() {
            return mOpenId;
        }

        @Override
        public String getThirdPlatAppId() {
            return mThirdPlatAppId;
        }
    }
}
