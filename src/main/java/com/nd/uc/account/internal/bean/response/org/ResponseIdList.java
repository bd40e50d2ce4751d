/*
 * Reads a bare array of numeric ids from the items key into a List of Long and exposes it through
 * getItems.
 */
package com.nd.uc.account.internal.bean.response.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseIdList extends BaseListResponse<Long> {
    /**
     * contentAs makes Jackson read each element as a Long, so an item such as 7 becomes 7L; the
     * list is null when items is absent.
     */
    @JsonProperty("items")
    @JsonDeserialize(contentAs = Long.class)
    private List<Long> mItems;

    public ResponseIdList() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<Long> getItems() {
        return mItems;
    }
}
