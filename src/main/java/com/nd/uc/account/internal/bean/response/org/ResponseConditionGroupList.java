/*
 * Parses a list of ConditionGroupInternal entries from the items key and serves it through
 * getItems for code that handles IListResponse.
 */
package com.nd.uc.account.internal.bean.response.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.bean.entity.ConditionGroupInternal;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseConditionGroupList extends BaseListResponse<ConditionGroupInternal> {
    /**
     * Null when the items key is absent; getItems returns this same list reference, with no copy
     * made.
     */
    @JsonProperty("items")
    private List<ConditionGroupInternal> mItems;

    public ResponseConditionGroupList() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<ConditionGroupInternal> getItems() {
        return mItems;
    }
}
