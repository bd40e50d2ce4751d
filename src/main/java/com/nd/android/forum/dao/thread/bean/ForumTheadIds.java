/*
 * Request body for the batch thread lookup. Jackson writes the id list under the JSON key
 * thread_ids, which is set on the field and on both accessors.
 */
package com.nd.android.forum.dao.thread.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.forum.bean.base.ForumBaseType;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class ForumTheadIds extends ForumBaseType {
    
    private static final long serialVersionUID = 6751267460132039379L;
    
    @JsonProperty("thread_ids")
    private List<String> objectIds;
    
    public ForumTheadIds() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    
    @JsonProperty("thread_ids")
    public List<String> getObjectIds() {
        return objectIds;
    }
    
    @JsonProperty("thread_ids")
    public void setObjectIds(List<String> objectIds) {
        // Keeps the caller's list reference as is, so later changes to that list show up in the
        // serialized body.
        this.objectIds = objectIds;
    }
    
}
