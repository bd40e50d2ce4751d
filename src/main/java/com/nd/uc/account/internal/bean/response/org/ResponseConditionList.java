/*
 * Parses the items array into ConditionInternal entries and exposes the list through the
 * IListResponse getItems method.
 */
package com.nd.uc.account.internal.bean.response.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.bean.entity.ConditionInternal;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseConditionList extends BaseListResponse<ConditionInternal> {
    /**
     * Stays null without an items key; getItems returns this list directly, not a copy.
     */
    @JsonProperty("items")
    private List<ConditionInternal> mItems;

    public ResponseConditionList() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<ConditionInternal> getItems() {
        return mItems;
    }
}
