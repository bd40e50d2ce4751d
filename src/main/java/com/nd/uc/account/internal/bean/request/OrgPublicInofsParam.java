/*
 * Pairs a type string with a list of items as a JSON body under the keys type and items, set once
 * through the constructor with no setters. Field detection follows the @JsonProperty annotations
 * only, and unknown keys are ignored.
 */
package com.nd.uc.account.internal.bean.request;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.bean.response.org.BaseResponse;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility =
        JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrgPublicInofsParam extends BaseResponse {

    @JsonProperty("type")
    private String mType;

    @JsonProperty("items")
    @JsonDeserialize(contentAs = Long.class)
    private List<String> mItems;

    public OrgPublicInofsParam(String type, List<String> items) {
        // Both values come only from this constructor, because the class has no setters.
        this.mType = type;
        // The list reference is kept as passed, with no copy made.
        this.mItems = items;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


}
