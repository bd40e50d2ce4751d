/*
 * Deserializes an "items" array in which each element becomes its own Pair of OrgInternal and
 * NodeInternal, so a three-element array yields a list of three pairs. The conversion of each
 * element is delegated to OrgInfoAndNodeInfoPairDeserialize, and the list comes back through the
 * overridden getItems.
 */
package com.nd.uc.account.internal.bean.response.org;

import android.util.Pair;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.bean.entity.NodeInternal;
import com.nd.uc.account.internal.bean.entity.OrgInternal;
import com.nd.uc.account.internal.bean.serialize.OrgInfoAndNodeInfoPairDeserialize;

import java.util.List;

@JsonAutoDetect(getterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseOrgAndNodePairList extends BaseListResponse<Pair<OrgInternal, NodeInternal>> {

    /**
     * contentUsing applies the custom deserializer to each element rather than to the array, so
     * Jackson still builds the surrounding list itself.
     */
    @JsonProperty("items")
    @JsonDeserialize(contentUsing = OrgInfoAndNodeInfoPairDeserialize.class)
    private List<Pair<OrgInternal, NodeInternal>> mItems;

    public ResponseOrgAndNodePairList() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns the pairs in array order, or null when "items" is absent.
     */
    @Override
    public List<Pair<OrgInternal, NodeInternal>> getItems() {
        return mItems;
    }


}
