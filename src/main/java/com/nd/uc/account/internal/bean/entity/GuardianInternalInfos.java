/*
 * Wrapper that Jackson fills from a JSON object whose items key holds an array of guardian
 * records, each bound as a GuardianInternal. Other keys are ignored.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class GuardianInternalInfos {
    @JsonProperty("items")
    private List<GuardianInternal> mItems;

    public GuardianInternalInfos() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns null when the items key is missing; otherwise returns the list itself, not a copy.
     */
    public List<GuardianInternal> getItems() {
        return mItems;
    }
}
