/*
 * Reads a list of CountWithOrgIdInternal entries from items and returns it through getItems under
 * the IListResponse contract.
 */
package com.nd.uc.account.internal.bean.response.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.bean.entity.CountWithOrgIdInternal;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseCountWithOrgIdList extends BaseListResponse<CountWithOrgIdInternal> {
    /**
     * Null if items is missing; getItems passes back this list reference unchanged, without
     * copying it.
     */
    @JsonProperty("items")
    private List<CountWithOrgIdInternal> mItems;

    public ResponseCountWithOrgIdList() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<CountWithOrgIdInternal> getItems() {
        return mItems;
    }
}
