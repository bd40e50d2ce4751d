/*
 * Parses a list of ApplicationItemInternal entries from the items key and exposes it through
 * getItems for code written against IListResponse.
 */
package com.nd.uc.account.internal.bean.response.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.bean.entity.ApplicationItemInternal;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseApplicationItemList extends BaseListResponse<ApplicationItemInternal> {
    /**
     * Null when items is absent; getItems returns this field itself, so changes to the list are
     * seen by every holder.
     */
    @JsonProperty("items")
    private List<ApplicationItemInternal> mItems;

    public ResponseApplicationItemList() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<ApplicationItemInternal> getItems() {
        return mItems;
    }
}
