/*
 * Reads a JSON body holding a "count" number and an "items" array of OrgInternal into two
 * independent fields. The list size and count are not checked against each other.
 */
package com.nd.uc.account.internal.bean.response.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.bean.entity.OrgInternal;

import java.util.List;

@JsonAutoDetect(getterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseOrgListWithCount extends BaseListResponse<OrgInternal> {

    /**
     * This is a primitive int, so it defaults to 0 when the body has no "count".
     */
    @JsonProperty("count")
    private int mCount;

    @JsonProperty("items")
    private List<OrgInternal> mItems;

    public ResponseOrgListWithCount() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns the count as read, 0 if missing.
     */
    public int getCount() {
        return mCount;
    }

    /**
     * Returns the organization list, which may be null.
     */
    @Override
    public List<OrgInternal> getItems() {
        return mItems;
    }
}
