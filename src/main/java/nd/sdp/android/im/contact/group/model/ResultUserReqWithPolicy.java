/*
 * Extends ResultUserReq with the join policy read from key policy. It declares its own result
 * field and overrides getResult to return that field.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 用户提交入群申请结果
 *
 */
public class ResultUserReqWithPolicy extends ResultUserReq{
	/**
	 * This field hides the parent's result field of the same name, and the overriding getResult
	 * reads this one.
	 */
	@JsonProperty("result")
	private int result;
	@JsonProperty("policy")
	private ModelJoinPolicy mPolicy;

	public ResultUserReqWithPolicy() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public ModelJoinPolicy getPolicy() {
		return mPolicy;
	}

	@Override
	public int getResult() {
		return result;
	}

}
