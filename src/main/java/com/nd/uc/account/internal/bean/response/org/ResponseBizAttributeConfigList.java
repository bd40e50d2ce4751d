/*
 * Reads a list of BizAttributeConfigInternal entries from the JSON items array and exposes it
 * through the IListResponse getItems contract.
 */
package com.nd.uc.account.internal.bean.response.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.bean.entity.BizAttributeConfigInternal;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseBizAttributeConfigList extends BaseListResponse<BizAttributeConfigInternal> {
    /**
     * Left null if items is missing from the body; getItems hands back this exact list rather than
     * a copy.
     */
    @JsonProperty("items")
    private List<BizAttributeConfigInternal> mItems;

    public ResponseBizAttributeConfigList() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<BizAttributeConfigInternal> getItems() {
        return mItems;
    }
}
