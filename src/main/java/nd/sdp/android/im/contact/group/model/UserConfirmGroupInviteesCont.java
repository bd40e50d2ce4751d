/*
 * Body sent when an invited user accepts or refuses to join a group. It holds the choice as an int
 * under the JSON key agree, which is 0 until set.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 被邀请用户 同意/拒绝 加入群操作model
 */
public class UserConfirmGroupInviteesCont {

	@JsonProperty("agree")
	private int agree;

	public UserConfirmGroupInviteesCont() {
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
