/*
 * Builds the JSON body for changing a group's join policy. setFromJoinStrategy copies a
 * GroupJoinPolicy's id, its one selected policy and all of its conditions into id/param entries.
 * Jackson then writes these under template_id, policy_list and condition_list. Field
 * auto-detection is turned off and the getters carry JsonIgnore, so only the three annotated
 * fields are serialized.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinCondition;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinPolicy;

/**
 * 修改策略参数实体
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ModelModifyGroupJoinPolicyParam implements Serializable {

	@JsonProperty("template_id")
	private String mId;
	/**
	 * contentAs makes Jackson build each element as ModifyJoinPolicyParam when this body is read
	 * back from JSON.
	 */
	@JsonProperty("policy_list")
	@JsonDeserialize(contentAs = ModifyJoinPolicyParam.class)
	private List<ModifyJoinPolicyParam> mJoinPolicys;

	@JsonProperty("condition_list")
	@JsonDeserialize(contentAs = ModifyJoinConditionParam.class)
	private List<ModifyJoinConditionParam> mConditions;

	public ModelModifyGroupJoinPolicyParam() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * JsonIgnore stops the getter from adding a second property named id, so the value is written
	 * only under template_id.
	 */
	@JsonIgnore
	public String getId() {
		return mId;
	}

	@JsonIgnore
	public List<ModifyJoinPolicyParam> getJoinPolicys() {
		return mJoinPolicys;
	}

	@JsonIgnore
	public List<ModifyJoinConditionParam> getConditions() {
		return mConditions;
	}

	public void setId(String id) {
		mId = id;
	}

	public void setJoinPolicys(List<ModifyJoinPolicyParam> joinPolicys) {
		mJoinPolicys = joinPolicys;
	}

	public void setConditions(List<ModifyJoinConditionParam> conditions) {
		mConditions = conditions;
	}

	/**
	 * 利用GroupJoinPolicy设置策略,有校验，需捕获异常
	 * @param joinStrategy
	 * @throws Exception
	 */
	public void setFromJoinStrategy(GroupJoinPolicy joinStrategy) throws Exception {
		// Rejects a null strategy, a policy list whose size is not exactly 1, or a first policy
		// that is not selected. For example, a strategy with two policies throws here before any
		// field of this object is changed.
		if (joinStrategy == null || joinStrategy.getJoinPolicys().size() != 1 || !joinStrategy.getJoinPolicys().get(0).isSelected()) {
			throw new Exception("joinStrategy is Legal! JoinPolicy must be single and seleted!");
		}
		this.setId(joinStrategy.getId());

		List<ModifyJoinPolicyParam> joinPolicies = new ArrayList<>();
		for (IJoinPolicy policy : joinStrategy.getJoinPolicys()) {
			ModifyJoinPolicyParam joinPolicy = new ModifyJoinPolicyParam();
			// Each entry's id is the policy type's value and its param map comes from toParam on
			// the same policy.
			joinPolicy.setId(policy.getType().getValue());
			joinPolicy.setParam(policy.toParam());
			joinPolicies.add(joinPolicy);
		}
		this.setJoinPolicys(joinPolicies);

		// Conditions are copied with no count or selection check, so an empty condition list
		// produces an empty condition_list.
		List<ModifyJoinConditionParam> joinConditions = new ArrayList<>();
		for (IJoinCondition condition : joinStrategy.getJoinConditions()) {
			ModifyJoinConditionParam joinCondition = new ModifyJoinConditionParam();
			joinCondition.setId(condition.getType().getValue());
			joinCondition.setParam(condition.toParam());
			joinConditions.add(joinCondition);
		}
		this.setConditions(joinConditions);
	}
}
