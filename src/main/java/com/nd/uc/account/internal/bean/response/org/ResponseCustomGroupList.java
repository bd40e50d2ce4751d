/*
 * Parses a list of CustomGroupInternal entries from the items key and exposes it through getItems
 * for code that takes IListResponse.
 */
package com.nd.uc.account.internal.bean.response.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.bean.entity.CustomGroupInternal;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseCustomGroupList extends BaseListResponse<CustomGroupInternal> {
    /**
     * Null when the items key is absent; getItems returns the stored list, not a copy.
     */
    @JsonProperty("items")
    private List<CustomGroupInternal> mItems;

    public ResponseCustomGroupList() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<CustomGroupInternal> getItems() {
        return mItems;
    }
}
