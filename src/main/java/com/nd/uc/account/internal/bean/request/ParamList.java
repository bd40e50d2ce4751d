/*
 * Generic wrapper that serializes any list under the single key items, with the list fixed at
 * construction.
 */
package com.nd.uc.account.internal.bean.request;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE , setterVisibility =
        JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ParamList<T> {

    /**
     * When reading JSON, contentAs makes Jackson build each element of this list as a Long.
     */
    @JsonProperty("items")
    @JsonDeserialize(contentAs = Long.class)
    private List<T> mItems;

    public ParamList(List<T> items) {
        // The caller's list is stored directly, so later edits to it appear in the serialized
        // output.
        this.mItems = items;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
