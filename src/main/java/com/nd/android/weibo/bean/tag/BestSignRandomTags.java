/*
 * Carries two tag lists that Jackson reads, one from "items" and one from "custom". This class
 * sets no ignoreUnknown, so what happens with unknown keys depends on how the mapper is
 * configured.
 */
package com.nd.android.weibo.bean.tag;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.List;

public class BestSignRandomTags implements Serializable{

    private static final long serialVersionUID = 1648664797124286250L;

    @JsonProperty("items")
    public List<BestSignTag> mItems;

    @JsonProperty("custom")
    public List<BestSignTag> customs;

    public BestSignRandomTags() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
