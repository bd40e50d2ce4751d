/*
 * One join-policy entry of a policy-modify request, with the same shape as a condition entry. The
 * id holds the policy type's value and param holds the map from its toParam. Both are set by
 * ModelModifyGroupJoinPolicyParam.setFromJoinStrategy.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.Map;

/**
 * 修改策略参数实体中 策略
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ModifyJoinPolicyParam implements Serializable{
	@JsonProperty("id")
	private String mId;
	@JsonProperty("param")
	private Map<String, String> mParam;

	public ModifyJoinPolicyParam() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public String getId() {
		return mId;
	}

	public Map<String, String> getParam() {
		return mParam;
	}

	public void setId(String id) {
		mId = id;
	}

	public void setParam(Map<String, String> param) {
		mParam = param;
	}
}
