/*
 * One join-condition entry of a policy-modify request, holding an id string and a string map of
 * parameters. Both are serialized as id and param. ModelModifyGroupJoinPolicyParam fills them from
 * each condition's type value and its toParam result.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ModifyJoinConditionParam implements Serializable{
	@JsonProperty("id")
	private String mId;
	@JsonProperty("param")
	private Map<String, String> mParam;

	public ModifyJoinConditionParam() {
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
