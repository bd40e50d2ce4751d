/*
 * Wraps a plain list of tags from the JSON key "items". The public list starts null, so callers
 * must check it before iterating when the key is absent.
 */
package com.nd.android.weibo.bean.tag;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.List;

public class BestSignTags implements Serializable {

    private static final long serialVersionUID = 1648664797124286250L;

    @JsonProperty("items")
    public List<BestSignTag> mItems;

    public BestSignTags() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
