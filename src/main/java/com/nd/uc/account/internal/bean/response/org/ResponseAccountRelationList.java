/*
 * Parses a list of AccountRelationInternal entries from the items key, and hands the list back
 * through getItems to code that works with IListResponse.
 */
package com.nd.uc.account.internal.bean.response.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.bean.entity.AccountRelationInternal;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseAccountRelationList extends BaseListResponse<AccountRelationInternal> {
    /**
     * Null when the body has no items key; getItems returns this same list without copying it.
     */
    @JsonProperty("items")
    private List<AccountRelationInternal> mItems;

    public ResponseAccountRelationList() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<AccountRelationInternal> getItems() {
        return mItems;
    }
}
