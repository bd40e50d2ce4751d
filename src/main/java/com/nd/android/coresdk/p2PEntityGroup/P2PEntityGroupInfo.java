/*
 * Deprecated Jackson wrapper for a group_p2p reply, holding a total count and the list of
 * P2PEntityGroup items, of which P2PEntityGroupCom reads only the first.
 */
package com.nd.android.coresdk.p2PEntityGroup;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@Deprecated
public class P2PEntityGroupInfo {

    /** 总数.*/
    @JsonProperty("total")
    @JsonDeserialize(contentAs = Integer.class)
    private int total;

    /** 单聊群信息.*/
    @JsonProperty("items")
    @JsonDeserialize(contentAs = P2PEntityGroup.class)
    private List<P2PEntityGroup> items;

    public P2PEntityGroupInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns the total count; setEntityGroup writes the same field.
     */
    public int getEntityGroup() {
        return total;
    }

    public void setEntityGroup(int maxSeq) {
        this.total = maxSeq;
    }

    /**
     * The items list, which stays null if the reply had none.
     */
    public List<P2PEntityGroup> getMembers() {
        return items;
    }

    public void setMembers(List<P2PEntityGroup> members) {
        this.items = members;
    }
}
