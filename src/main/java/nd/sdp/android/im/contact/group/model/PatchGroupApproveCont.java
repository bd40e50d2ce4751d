/*
 * Body sent when the group creator approves or rejects a join request. It holds the decision as an
 * int under the JSON key agree, which is 0 until set.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 创建者同意/拒绝入群申请
 */
public class PatchGroupApproveCont {

	@JsonProperty("agree")
	private int agree;

	public PatchGroupApproveCont() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public int getAgree() {
		return agree;
	}

	public void setAgree(int agree) {
		this.agree = agree;
	}
}
