/*
 * Wraps the list of VoteCategory entries found under the JSON key tabs. Jackson builds it through
 * the no-argument constructor, and the list stays null when the key is absent.
 */
package com.nd.sdp.android.ndvotesdk.bean.vote;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.List;

public class VoteCategoryResult implements Serializable {

    @JsonProperty("tabs")
    private List<VoteCategory> tabs;

    public VoteCategoryResult() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public List<VoteCategory> getTabs() {
        return tabs;
    }

    public void setTabs(List<VoteCategory> tabs) {
        this.tabs = tabs;
    }

}
