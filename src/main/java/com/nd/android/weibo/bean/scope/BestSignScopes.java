/*
 * Wraps the list of scope entries that Jackson reads from the JSON key "items", and it ignores any
 * other keys. getItems and setItems return and store the same List reference, and the list stays
 * null when the key is absent.
 */
package com.nd.android.weibo.bean.scope;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BestSignScopes implements Serializable {
    private static final long serialVersionUID = 7383470596862838916L;

    @JsonProperty("items")
    private List<BestSignScopeInfo> mItems;

    public List<BestSignScopeInfo> getItems() {
        return mItems;
    }

    public void setItems(List<BestSignScopeInfo> items) {
        mItems = items;
    }

    public BestSignScopes() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
