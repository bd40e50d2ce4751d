/*
 * Unlike its sibling list responses, this class does not extend BaseListResponse. Its whole
 * "items" value becomes one android.util.Pair that holds a list of OrgInternal and a list of
 * NodeInternal. OrgInfosAndNodeInfosDeserialize builds that pair in place of Jackson's default
 * handling.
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
import com.nd.uc.account.internal.bean.serialize.OrgInfosAndNodeInfosDeserialize;

import java.util.List;

@JsonAutoDetect(getterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseOrgAndNodeListPair {

    /**
     * The "using" attribute passes the entire "items" value to the custom deserializer, which
     * alone decides what goes into the pair's first and second lists. A missing key leaves the
     * field null.
     */
    @JsonProperty("items")
    @JsonDeserialize(using = OrgInfosAndNodeInfosDeserialize.class)
    private Pair<List<OrgInternal>, List<NodeInternal>> mItems;

    public ResponseOrgAndNodeListPair() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * This is not an override; it returns the pair as built, or null.
     */
    public Pair<List<OrgInternal>, List<NodeInternal>> getItems() {
        return mItems;
    }
}
