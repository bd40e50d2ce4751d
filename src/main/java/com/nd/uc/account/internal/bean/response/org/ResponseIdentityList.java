/*
 * Parses a list of IdentityInternal entries from items and exposes it through the getItems method
 * of IListResponse.
 */
package com.nd.uc.account.internal.bean.response.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.bean.entity.IdentityInternal;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseIdentityList extends BaseListResponse<IdentityInternal> {
    /**
     * Stays null without an items key; getItems returns this same list rather than a copy.
     */
    @JsonProperty("items")
    private List<IdentityInternal> mItems;

    public ResponseIdentityList() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<IdentityInternal> getItems() {
        return mItems;
    }
}
