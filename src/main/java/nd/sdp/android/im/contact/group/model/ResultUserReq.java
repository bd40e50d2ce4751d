/*
 * Reads the integer under key result from a reply to an invitation or join request. There is no
 * setter, so Jackson fills the private field directly.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 用户收到的被邀请/入群申请的结果
 *
 */
public class ResultUserReq {
	@JsonProperty("result")
	private int result;

	public ResultUserReq() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public int getResult() {
		return result;
	}

}
