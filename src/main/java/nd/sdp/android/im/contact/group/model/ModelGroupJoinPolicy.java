/*
 * A join-policy template read from JSON: an id, a name, a list of policies and a list of
 * conditions. Each list element is built as a ModelJoinPolicy or a ModelJoinCondition. The getters
 * carry @JsonIgnore, so on output the JSON keys come from the annotated fields, such as
 * template_id, rather than from the getter names. The setters let callers fill in or replace each
 * part.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 模板实体
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ModelGroupJoinPolicy {
    @JsonProperty(value = "template_id")
    private String mId;
    @JsonProperty(value = "name")
    private String mName;
    /**
     * Stays null when policy_list is absent; no empty list is substituted.
     */
    @JsonProperty(value = "policy_list")
    @JsonDeserialize(contentAs = ModelJoinPolicy.class)
    private List<ModelJoinPolicy> mJoinPolicys;
    /**
     * Stays null when condition_list is absent, so callers must check for null before iterating.
     */
    @JsonProperty(value = "condition_list")
    @JsonDeserialize(contentAs = ModelJoinCondition.class)
    private List<ModelJoinCondition> mConditions;

    public ModelGroupJoinPolicy() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @JsonIgnore
    public String getId() {
        return mId;
    }

    @JsonIgnore
    public String getName() {
        return mName;
    }

    @JsonIgnore
    public List<ModelJoinPolicy> getJoinPolicys() {
        return mJoinPolicys;
    }

    @JsonIgnore
    public List<ModelJoinCondition> getConditions() {
        return mConditions;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setJoinPolicys(List<ModelJoinPolicy> joinPolicys) {
        mJoinPolicys = joinPolicys;
    }

    public void setConditions(List<ModelJoinCondition> conditions) {
        mConditions = conditions;
    }
}
