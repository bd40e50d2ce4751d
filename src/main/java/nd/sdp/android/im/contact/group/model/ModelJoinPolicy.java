/*
 * Holds a group join policy read from JSON as an id plus two string-to-string maps, policy and
 * param. The getters and setters only store and return the same references. Unknown JSON keys are
 * skipped, so extra fields in a response do not make deserialization fail.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ModelJoinPolicy {
	@JsonProperty("id")
	private String mId;
	@JsonProperty("policy")
	private Map<String, String> mPolicy;
	@JsonProperty("param")
	private Map<String, String> mParam;

	public ModelJoinPolicy() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public String getId() {
		return mId;
	}

	public Map<String, String> getPolicy() {
		return mPolicy;
	}

	public Map<String, String> getParam() {
		return mParam;
	}

	public void setId(String id) {
		mId = id;
	}

	public void setPolicy(Map<String, String> policy) {
		mPolicy = policy;
	}

	public void setParam(Map<String, String> param) {
		mParam = param;
	}
}
