/*
 * Jackson-bound page of join policy templates that reads the items array as ModelGroupJoinPolicy
 * objects together with the total count and ignores unknown fields.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.contact.group.model.ModelGroupJoinPolicy;

@JsonIgnoreProperties(ignoreUnknown = true)
public class JoinPolicyTempList{

    @JsonProperty("items")
    @JsonDeserialize(contentAs = ModelGroupJoinPolicy.class)
    private List<ModelGroupJoinPolicy> mTempList;

    @JsonProperty("total")
    private int mTotal;

    public JoinPolicyTempList() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Builds new GroupJoinPolicy objects on every call, one per item, so the list size equals the
     * item count; a missing items array yields an empty list.
     */
    public List<GroupJoinPolicy> getTempList() {
        List<GroupJoinPolicy> groupJoinPolicies = new ArrayList<>();
        if (mTempList != null) {
            for (ModelGroupJoinPolicy policy : mTempList) {
                GroupJoinPolicy joinPolicy = new GroupJoinPolicy();
                joinPolicy.setfromJoinPolicy(policy);
                groupJoinPolicies.add(joinPolicy);
            }
        }
        return groupJoinPolicies;
    }

    /**
     * Package-private access to the raw model list, which is null when the JSON had no items; the
     * update manager iterates it directly.
     */
    List<ModelGroupJoinPolicy> getModelGroupJoinPolicies() {
        return mTempList;
    }

    public int getTotal() {
        return mTotal;
    }
}
