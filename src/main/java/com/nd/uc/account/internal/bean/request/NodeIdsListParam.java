/*
 * Wraps a list of node ids as the JSON body {"node_ids": [...]}, written from the annotated field.
 */
package com.nd.uc.account.internal.bean.request;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE , setterVisibility =
        JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class NodeIdsListParam {

    @JsonProperty("node_ids")
    private List<Long> mNodeIds;

    public NodeIdsListParam(List<Long> nodeIds) {
        // Keeps a reference to the caller's list rather than a copy, so the serialized output
        // reflects the list's contents at the moment of serialization.
        this.mNodeIds = nodeIds;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
