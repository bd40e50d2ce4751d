/*
 * Reads a list of CountWithNodeIdInternal entries from items and exposes it through getItems for
 * callers using IListResponse.
 */
package com.nd.uc.account.internal.bean.response.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.bean.entity.CountWithNodeIdInternal;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseCountWithNodeIdList extends BaseListResponse<CountWithNodeIdInternal> {
    /**
     * Null when the body lacks items; getItems returns this field itself, so callers share one
     * list.
     */
    @JsonProperty("items")
    private List<CountWithNodeIdInternal> mItems;

    public ResponseCountWithNodeIdList() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<CountWithNodeIdInternal> getItems() {
        return mItems;
    }
}
